/*
 * In-progress state with no data; toString gives "IN_PROGRESS".
 */
package app.state;

public final class InProgress extends f.b_2 {
   public InProgress() {
      super(3);
   }

   @Override
   public final String toString() {
      return "IN_PROGRESS";
   }
}
