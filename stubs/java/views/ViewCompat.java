// Stand-in for core's ViewCompat: fitsSystemWindows, handed on to the view.
package views;

public class ViewCompat {
    public static boolean fitsSystemWindows(android.view.View view) {
        return view.getFitsSystemWindows();
    }
}
