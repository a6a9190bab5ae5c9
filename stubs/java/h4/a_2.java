// Stand-in for Mobile Ads' AdLoadCallback (R8 name): s is onAdFailedToLoad, t is onAdLoaded.
package h4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {
    public void s(f4.m_2 error) {
    }

    public void t(Object ad) {
    }

    /** The load every ad kind shares: on the main thread, t with the blank ad when a unit id is set and the device is online, else s. */
    public final void deliver(Context context, String adUnitId, Object ad) {
        Handler main = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (adUnitId == null || adUnitId.length() == 0) {
            main.post(() -> s(new f4.m_2(1, "Invalid ad unit id")));
        } else if (network == null || !network.isConnected()) {
            main.post(() -> s(new f4.m_2(2, "Network error")));
        } else {
            main.post(() -> t(ad));
        }
    }
}
