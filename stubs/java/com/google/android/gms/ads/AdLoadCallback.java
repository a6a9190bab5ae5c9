// Stand-in for Mobile Ads' AdLoadCallback (play-services-ads is not served), the base of the ad kinds' load callbacks; the loaded ad comes as an Object.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }

    /** The load every ad kind shares: on the main thread, onAdLoaded with the blank ad when a unit id is set and the device is online, else onAdFailedToLoad. */
    public final void deliver(Context context, String adUnitId, Object ad) {
        Handler main = new Handler(Looper.getMainLooper());
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (adUnitId == null || adUnitId.length() == 0) {
            main.post(() -> onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id")));
        } else if (network == null || !network.isConnected()) {
            main.post(() -> onAdFailedToLoad(new LoadAdError(2, "Network error")));
        } else {
            main.post(() -> onAdLoaded(ad));
        }
    }
}
