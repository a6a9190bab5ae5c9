// Stand-in for AppCompat's AppCompatDelegateImpl internals (R8 name f.l0_2): D = window callback, t = checkCloseActionMenu.
package f;

public class l0_2 {
    public android.view.Window.Callback callback;
    public boolean closingActionMenu;

    public android.view.Window.Callback D() {
        return this.callback;
    }

    public void t(j.o_2 menu) {
        this.closingActionMenu = true;
    }
}
