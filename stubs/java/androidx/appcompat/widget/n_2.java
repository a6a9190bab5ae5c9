// Stand-in for AppCompat's ActionMenuPresenter internals (R8 name n_2): root menu g, open submenu id Y, callback x, f() = isOverflowMenuShowing.
package androidx.appcompat.widget;

public class n_2 {
    public j.o_2 g;
    public int Y;
    public j.b0_2 x;
    public boolean overflowShowing;

    public boolean f() {
        return this.overflowShowing;
    }
}
