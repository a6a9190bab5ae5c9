/*
 * Failure state that carries the throwable that caused it; toString shows that throwable's
 * message, printed as "null" when the message is absent.
 */
package app.state;

public final class Failure extends f.b_2 {
   public final Throwable cause;

   public Failure(Throwable cause) {
      super(3);
      this.cause = cause;
   }

   @Override
   public final String toString() {
      return String.format("FAILURE (%s)", this.cause.getMessage());
   }
}
