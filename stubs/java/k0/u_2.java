// Stand-in for core's AccessibilityViewCommand (R8 name k0.u_2): f performs it on a view.
package k0;

public interface u_2 {
    boolean f(android.view.View view);
}
