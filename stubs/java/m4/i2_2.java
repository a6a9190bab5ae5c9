// Stand-in for Mobile Ads' MobileAdsSettingManager (R8 name), which MobileAds.initialize inlines: g completes the initialization.
package m4;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public final class i2_2 {
    private static i2_2 instance;

    public final Object a = new Object();
    // b: initializing, c: initialized
    public boolean b;
    public boolean c;
    public final Object d = new Object();
    // the initialization listeners waiting for completion
    public final Object e = new ArrayList<Object>();
    public Object f;
    public final Object h = new com.google.android.gms.ads.RequestConfiguration();

    public static synchronized i2_2 e() {
        if (instance == null) {
            instance = new i2_2();
        }
        return instance;
    }

    /** Connects to the (stand-in) ads service. */
    public final void c(Context context) throws RemoteException {
        if (this.f == null) {
            this.f = new b1_2();
        }
    }

    /** Called when initialization is already complete: the waiting listeners are done with. */
    public final void d() {
        ((ArrayList) this.e).clear();
    }

    /** Initializes on the calling thread. */
    public final void g(Context context) {
        synchronized (this.a) {
            this.b = false;
            this.c = true;
        }
        Log.i("Ads", "Mobile Ads initialized");
        d();
    }
}
