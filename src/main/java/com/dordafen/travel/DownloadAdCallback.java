/*
 * Ad-load callback for the download screen that either plays a rewarded ad or goes straight on to
 * the download. A load failure clears the stored ad and starts the download at once. A successful
 * load stores the ad on DownloadActivity, attaches an event handler, prepares the progress widgets
 * and shows the ad over the activity given at construction.
 */
package com.dordafen.travel;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class DownloadAdCallback extends AdLoadCallback {
    public final DownloadActivity downloadActivity;
    /**
     * The activity the ad is shown over; it is the same type as downloadActivity but is kept as a
     * plain Activity for show().
     */
    public final Activity activity;

    public DownloadAdCallback(DownloadActivity downloadActivity, DownloadActivity activity2) {
        this.downloadActivity = downloadActivity;
        this.activity = activity2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The error's c field is cast to String for logging, so it must hold a String or the cast
        // throws before the fallback runs.
        String str = (String) error.c;
        Log.d("DL", str);
        DownloadActivity downloadActivity = this.downloadActivity;
        // The ad is dropped before the UI is reset, so nothing later finds a stale ad, and the
        // download then starts without one.
        downloadActivity.videoAd = null;
        downloadActivity.resetUi();
        this.downloadActivity.startDownload();
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // obj is cast to RewardedAd, so onAdLoaded must only receive that type. The handler is attached before show
        // is called, so it is in place while the ad is shown.
        RewardedAd loadedAd = (RewardedAd) obj;
        DownloadActivity downloadActivity = this.downloadActivity;
        downloadActivity.videoAd = loadedAd;
        Log.d("DL", "Ad was loaded.");
        RewardedAd currentAd = downloadActivity.videoAd;
        AdEventHandler adEventHandler = new AdEventHandler(1, this);
        currentAd.c.a = adEventHandler;
        // The text is emptied and the bar made determinate before the ad appears, so that progress
        // values set afterwards show as a filled bar.
        downloadActivity.progressText.setText("");
        downloadActivity.progressBar.setIndeterminate(false);
        RewardedAd adToShow = this.downloadActivity.videoAd;
        MainEventHandler mainEventHandler = new MainEventHandler(3, this);
        adToShow.show(this.activity, mainEventHandler);
    }
}
