// Stand-in for AppCompat's ActionMenuView with the private state merged library code reads (presenter T, menu callback V, item listener d0); the served class keeps it private.
package libinternal;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public androidx.appcompat.widget.n_2 T;
    public menu.MenuBuilderCallback V;
    public androidx.appcompat.widget.q d0;

    public ActionMenuView(android.content.Context context) {
        super(context);
    }
}
