// Stand-in for Material's NavigationBarView.OnItemSelectedListener role (R8 name app.ui.motion.i_2, c = the selection), handed on to the served BottomNavigationView listener.
package app.ui.motion;

public interface i_2 extends com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {
    void c(android.view.MenuItem item);

    @Override
    default boolean onNavigationItemSelected(android.view.MenuItem item) {
        c(item);
        return true;
    }
}
