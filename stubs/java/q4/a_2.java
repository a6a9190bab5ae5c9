// Stand-in for Mobile Ads' InterstitialAd (R8 name): a loads a blank ad when a unit id is set, b shows it.
package q4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.em;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f4.g_2 request, h4.a_2 callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.length() == 0) {
            main.post(() -> callback.s(new f4.m_2(1, "Invalid ad unit id")));
            return;
        }
        em ad = new em(adUnitId);
        main.post(() -> callback.t(ad));
    }

    public abstract void b(Activity activity);
}
