// Stand-in for AppCompat's MenuBuilder.Callback (R8 name j.m_2, methods n = onMenuModeChange, p = onMenuItemSelected).
package j;

public interface m_2 {
    void n(o_2 menu);

    boolean p(o_2 menu, android.view.MenuItem item);
}
