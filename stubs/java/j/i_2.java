// Stand-in for AppCompat's CascadingMenuPopup internals (R8 name j.i_2): submenu handler G, showing menus I.
package j;

public class i_2 {
    public final android.os.Handler G = new android.os.Handler(android.os.Looper.getMainLooper());
    public final java.util.List I = new java.util.ArrayList();
}
