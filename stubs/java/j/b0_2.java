// Stand-in for AppCompat's MenuPresenter.Callback (R8 name j.b0_2, methods b = onCloseMenu, k = onOpenSubMenu).
package j;

public interface b0_2 {
    void b(o_2 menu, boolean allMenusAreClosing);

    boolean k(o_2 subMenu);
}
