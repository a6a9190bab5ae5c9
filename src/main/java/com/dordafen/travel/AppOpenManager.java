/*
 * Shows a full-screen app-open ad whenever the whole app returns to the foreground. The
 * constructor registers this instance for per-activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity. It also registers with the process
 * lifecycle, whose ON_START triggers a show attempt. A show attempt that finds no fresh ad starts
 * a load instead, so the ad fetched then is ready for the next foreground entry.
 */
package com.dordafen.travel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd = null;
    public AppOpenAdLoadCallback loadCallback;
    public final MyApplication myApplication;
    public Activity currentActivity;
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * Each guard returns without requesting an ad: no consent, ads removed by purchase, a fresh ad
     * already held, or no ad unit id configured.
     */
    public final void loadAd() {
        if (!MyApplication.adManager.isConsentGiven()) {
            return;
        }
        if (MyApplication.prefs.getBoolean("removeadspurchased", false)) {
            return;
        }


        if (isAdAvailable()) {
            return;
        }
        if (MyApplication.startupAdsUnitId == null || MyApplication.startupAdsUnitId.length() == 0) {
            return;
        }

        loadCallback = new AppOpenAdLoadCallback(this);
        f4.g_2 request = new f4.g_2(new f4.f_2());
        AppOpenAd.load(
                myApplication, MyApplication.startupAdsUnitId, request,  loadCallback);
    }

    // A loaded ad is only used within four hours of loading.
    public final boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000. loadTime defaults to 0, so an ad held without a
        // recorded load time counts as expired.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }



    public final void showAdIfAvailable() {
        // The static isShowingAd flag blocks a second show while one is on screen. In that case
        // the else branch only calls loadAd, which returns at once because a fresh ad is still
        // held.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            AdEventHandler fullScreenContentCallback = new AdEventHandler(0, this);
            AppOpenAd ad = appOpenAd;
            ad.b.a = fullScreenContentCallback;
            Activity activity = currentActivity;
            try {
                ad.a.j2(ObjectWrapper.wrap(activity), ad.b);
            } catch (RemoteException e) {
                p4.g0_2.l("#007 Could not call remote method.", e);
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            showAdIfAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("AppOpenManager", "onStart");
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the tracked one, and stays null until
        // the next start or resume sets it again.
        currentActivity = null;
    }

}
