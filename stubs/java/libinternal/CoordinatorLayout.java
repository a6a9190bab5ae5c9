// Stand-in for CoordinatorLayout with the private inset state merged library code reads (last insets N, draw-status-bar flag O).
package libinternal;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public views.WindowInsetsCompat N;
    public boolean O;

    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
