// Stand-in for AppCompat's MenuItemHoverListener (R8 name m2_2): g = exit, m = enter.
package androidx.appcompat.widget;

public interface m2_2 {
    void g(j.o_2 menu, android.view.MenuItem item);

    void m(j.o_2 menu, j.q item);
}
