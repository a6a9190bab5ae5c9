// Stand-in for UMP's main-thread utility (R8 name): a is the main-thread handler, a() checks the thread.
package p5;

import android.os.Handler;
import android.os.Looper;

public final class b0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
