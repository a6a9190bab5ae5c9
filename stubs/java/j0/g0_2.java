// Stand-in for core's ViewCompat (R8 name j0.g0_2): d = getLayoutDirection, handed on to the served class.
package j0;

public class g0_2 {
    public static int d(android.view.View view) {
        return androidx.core.view.ViewCompat.getLayoutDirection(view);
    }
}
