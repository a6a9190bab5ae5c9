// Stand-in for Material's AppBarLayout with the private inset state merged library code reads (last insets G, status bar foreground U).
package libinternal;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public views.WindowInsetsCompat G;
    public android.graphics.drawable.Drawable U;

    public AppBarLayout(android.content.Context context) {
        super(context);
    }

    public int getTopInset() {
        return this.G != null ? this.G.getSystemWindowInsetTop() : 0;
    }
}
