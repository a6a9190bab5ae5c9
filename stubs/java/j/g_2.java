// Stand-in for AppCompat's posted menu and event tasks (R8 name j.g_2), picked by kind: 0 opens the hovered submenu item, 14 logs a measurement event.
package j;

public class g_2 implements Runnable {
    public final Object owner;
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public g_2(Object owner, Object a, Object b, Object c, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                if (this.a != null) {
                    ((h_2) this.a).b.c(false);
                }
                return;
            default:
                android.util.Log.d("FA", "event " + this.b);
                return;
        }
    }
}
