// Stand-in for AppCompat's Toolbar with the private state merged library code reads (menu view a, menu host j0_3, menu callback r0, item listener l0); the served Toolbar keeps it private.
package libinternal;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public ActionMenuView a;
    public MenuHost j0_3 = new MenuHost();
    public j.m_2 r0;
    public androidx.appcompat.widget.z3_2 l0;

    public Toolbar(android.content.Context context) {
        super(context);
    }

    /** The menu host's provider list. */
    public static class MenuHost {
        public final java.util.concurrent.CopyOnWriteArrayList g = new java.util.concurrent.CopyOnWriteArrayList();
    }
}
