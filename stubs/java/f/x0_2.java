// Stand-in for AppCompat's ToolbarActionBar internals (R8 name f.x0_2): decor toolbar d (d.a.a = its menu view), window callback g.
package f;

public class x0_2 {
    public Decor d = new Decor();
    public android.view.Window.Callback g;

    /** The decor toolbar wrapper. */
    public static class Decor {
        public libinternal.Toolbar a;
    }
}
