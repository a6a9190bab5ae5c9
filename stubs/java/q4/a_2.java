// Stand-in for Mobile Ads' InterstitialAd (R8 name): a loads a blank ad when a unit id is set, b shows it.
package q4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.em;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f4.g_2 request, com.google.android.gms.ads.AdLoadCallback callback) {
        callback.deliver(context, adUnitId, new em());
    }

    public abstract void b(Activity activity);
}
