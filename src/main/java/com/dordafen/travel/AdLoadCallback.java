/*
 * Receives the result of an interstitial ad load for the app. On failure it logs the error text,
 * clears the application's stored ad and posts an ActionRunnable of kind 4 to run 30 seconds
 * later. On success it stores the ad on the application and attaches an AdEventHandler through the
 * ad's internal manager.
 */
package com.dordafen.travel;

import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.em;

public final class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {
    public final MyApplication app;

    public AdLoadCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.i("app", (String) error.c);
        this.app.interstitialAd = null;
        // A Handler built without a Looper binds to the calling thread's looper, so this callback
        // must arrive on a thread that has one.
        new Handler().postDelayed(new ActionRunnable(4, this), 30000L);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        this.app.interstitialAd = ad;
        Log.i("app", "onAdLoaded");
        AdEventHandler handler = new AdEventHandler(2, this);
        em adImpl = (em) this.app.interstitialAd;
        try {
            m4.i0_2 adManager = adImpl.c;
            // If the ad has no manager, no event handler is attached.
            if (adManager != null) {
                adManager.K3(new m4.r_2(handler));
            }
        } catch (RemoteException e) {
            // The remote failure is only logged; the loaded ad stays stored on the application.
            p4.g0_2.l("#007 Could not call remote method.", e);
        }
    }
}
