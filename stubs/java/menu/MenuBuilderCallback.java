// Stand-in for AppCompat's MenuBuilder.Callback.
package menu;

/**
 * Receives a menu's mode changes and item selections.
 */
public interface MenuBuilderCallback {
    void onMenuModeChange(MenuBuilder menuBuilder);

    boolean onMenuItemSelected(MenuBuilder menuBuilder, android.view.MenuItem menuItem);
}
