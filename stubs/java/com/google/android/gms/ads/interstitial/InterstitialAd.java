// Stand-in for Mobile Ads' InterstitialAd (play-services-ads is not served): load gives a blank ad when a unit id is set, show shows it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.em;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, f4.g_2 request, com.google.android.gms.ads.AdLoadCallback callback) {
        callback.deliver(context, adUnitId, new em());
    }

    public abstract void show(Activity activity);
}
