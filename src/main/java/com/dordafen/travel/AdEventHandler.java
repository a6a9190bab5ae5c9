/*
 * Routes three callback methods to one of three behaviours chosen by kind. For kind 0, m sets the
 * shared static AppOpenManager.isShowingAd flag. For kind 0, k clears that flag, drops the held ad
 * and starts a fresh load. Kind 1 only logs, except that k also clears the download activity's
 * video ad. Other kinds log, and m replaces the application's interstitial by clearing it and
 * loading another.
 */
package com.dordafen.travel;

import android.util.Log;

import com.google.android.gms.internal.measurement.o4_2;

/**
 * Shared callback for three ad types. `target` must match `kind` (AppOpenManager for 0,
 * DownloadAdCallback for 1, AdLoadCallback otherwise) or the cast throws.
 */
public final class AdEventHandler extends o4_2 {
    // 0: app-open ad, 1: download screen ad, otherwise the application's full-screen ad
    public final int kind;
    public final Object target;

    public AdEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void k() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppOpenManager app = (AppOpenManager) target;
                app.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                app.loadAd();
                return;
            case 1:
                Log.d("DL", "Ad was dismissed.");
                DownloadActivity downloadActivity = ((DownloadAdCallback) target).downloadActivity;
                // The used video ad is released whether or not the UI is reset below.
                downloadActivity.videoAd = null;
                // The UI is reset only when rewardEarned is false.
                if (!downloadActivity.rewardEarned) {
                    downloadActivity.resetUi();
                }
                return;
            default:
                Log.d("TAG", "The ad was dismissed.");
                return;
        }
    }

    @Override
    public final void l() {
        switch (this.kind) {
            case 0:
                // Kind 0 does nothing in this method.
                break;
            case 1:
                Log.d("DL", "Ad failed to show.");
                break;
            default:
                Log.d("TAG", "The ad failed to show.");
                return;
        }
    }

    @Override
    public final void m() {
        switch (this.kind) {
            case 0:
                AppOpenManager.isShowingAd = true;
                return;
            case 1:
                Log.d("DL", "Ad was shown.");
                return;
            default:
                MyApplication app = ((AdLoadCallback) this.target).app;
                // The used interstitial is cleared before a replacement load is started.
                app.interstitialAd = null;
                app.loadInterstitial();
                Log.d("TAG", "The ad was shown.");
                return;
        }
    }
}
