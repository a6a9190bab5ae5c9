// Stand-in for UMP's ConsentForm (R8 name): showing it shows nothing and calls the dismissed listener with no error.
package p5;

import android.app.Activity;

public final class h_2 {
    public final l_2 manager;

    public h_2(l_2 manager) {
        this.manager = manager;
    }

    public final void a(Activity activity, d7.a_2 dismissedListener) {
        b0_2.a.post(() -> dismissedListener.a(null));
    }
}
