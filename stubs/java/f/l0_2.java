// Stand-in for AppCompat's AppCompatDelegateImpl internals (R8 name f.l0_2): D = window callback, t = checkCloseActionMenu.
package f;

public class l0_2 {
    public android.view.Window.Callback callback;

    public android.view.Window.Callback D() {
        return this.callback;
    }

    // The stand-in holds no decor action menu, so there is none to close.
    public void t(j.o_2 menu) {
    }
}
