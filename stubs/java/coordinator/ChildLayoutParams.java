// Stand-in for CoordinatorLayout.LayoutParams' behavior field.
package coordinator;

/**
 * Holds the behavior as a plain Object over basic LayoutParams, unlike CoordinatorLayout's, which
 * extend MarginLayoutParams.
 */
public class ChildLayoutParams extends android.view.ViewGroup.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
