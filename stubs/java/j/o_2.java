// Stand-in for AppCompat's MenuBuilder (R8 name j.o_2): the served MenuBuilder with the two calls merged library code makes (k = root menu, c = close).
package j;

public class o_2 extends androidx.appcompat.view.menu.MenuBuilder {
    public o_2(android.content.Context context) {
        super(context);
    }

    public o_2 k() {
        return this;
    }

    public void c(boolean allMenusAreClosing) {
        close(allMenusAreClosing);
    }
}
