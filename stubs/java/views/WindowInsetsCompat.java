// Stand-in for core's WindowInsetsCompat: the top system inset and its impl.
package views;

public class WindowInsetsCompat {
    public final InsetsImpl impl = new InsetsImpl();
    public final int top;

    public WindowInsetsCompat(int top) {
        this.top = top;
    }

    public int getSystemWindowInsetTop() {
        return this.top;
    }
}
