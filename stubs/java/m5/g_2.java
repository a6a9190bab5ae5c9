// Stand-in for the App Set ID result callback binder (R8 name m5.g_2).
package m5;

public class g_2 extends android.os.Binder {
    public final z5.h_2 taskSource;

    public g_2(z5.h_2 taskSource) {
        this.taskSource = taskSource;
    }
}
