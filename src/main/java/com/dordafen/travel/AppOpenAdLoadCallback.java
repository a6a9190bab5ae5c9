/*
 * Stores an app open ad that loaded, and the time it arrived, on the shared AppOpenManager; a
 * failed load is only logged.
 */
package com.dordafen.travel;

import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Callback that hands the loaded app open ad to the manager.
 */
public final class AppOpenAdLoadCallback extends AdLoadCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdLoadCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // appOpenAd and loadTime are left untouched here, so any earlier ad stays in place.
        Log.d("AppOpenManager", "onAppOpenAdFailedToLoad: " + loadAdError.toString());
    }

    @Override
    public final void onAdLoaded(Object abstractAdViewAd) {
        AppOpenAd ad = (AppOpenAd) abstractAdViewAd;
        Log.d("AppOpenManager", "onAppOpenAdLoaded");
        appOpenManager.appOpenAd = ad;
        // Milliseconds since the epoch, set together with appOpenAd on every successful load.
        appOpenManager.loadTime = (new Date()).getTime();
    }
}
