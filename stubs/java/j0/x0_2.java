// Stand-in for core's ViewCompat offsets (R8 name j0.x0_2): k = offsetLeftAndRight, handed on to the served class.
package j0;

public class x0_2 {
    public static void k(android.view.View view, int offset) {
        androidx.core.view.ViewCompat.offsetLeftAndRight(view, offset);
    }
}
