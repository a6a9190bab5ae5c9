/*
 * Success state with no data; toString gives "SUCCESS".
 */
package app.state;

public final class Success extends f.b_2 {
   public Success() {
      super(3);
   }

   @Override
   public final String toString() {
      return "SUCCESS";
   }
}
