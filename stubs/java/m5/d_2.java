// Stand-in for the App Set ID service proxy (R8 name m5.d_2): its binder in a.
package m5;

public class d_2 {
    public final android.os.IBinder a;

    public d_2(android.os.IBinder binder) {
        this.a = binder;
    }
}
