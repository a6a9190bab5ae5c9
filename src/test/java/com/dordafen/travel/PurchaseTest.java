package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.Home.waitFor;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.dordafen.travel.seoul.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Served;

/** The remove-ads purchase against the billing stand-in, and the ad gating it and consent rule. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Before
    public void startServer() throws Exception {
        Served.start();
    }

    @After
    public void forgetPurchases() throws Exception {
        // the stand-in store is static: a purchase a test added stays out of the next test
        Field owned = u2.b_2.class.getDeclaredField("ownedPurchases");
        owned.setAccessible(true);
        ((List<?>) owned.get(null)).clear();
        // a test that asked for required consent: the next test starts after a usual consent answer
        if (b2.k_2.required) {
            b2.k_2.required = false;
            p5.u0_2 consent = (p5.u0_2) MyApplication.adManager.owner;
            consent.b.update(consent.h);
        }
    }

    /** The user leaves the app and comes back: the launcher and the process (ProcessLifecycleOwner) stop and start. */
    static void leaveAndComeBack(ActivityController<MainIntroActivity> launcher) {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        launcher.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        launcher.start();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        launcher.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String purchase(int state, boolean acknowledged) {
        return "{\"productId\":\"travelguide_remove_ads\",\"purchaseState\":" + state + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"token-1\"}";
    }

    @Test
    public void noneOwnedLeavesAdsOnAndTheirRules() throws Exception {
        MainIntroActivity main = Home.open();
        waitFor(() -> MyApplication.prefs.contains("removeadspurchased"), 400);
        assertTrue(main.billingSetupDone);
        assertNotNull(main.productDetails);
        assertFalse(MyApplication.prefs.getBoolean("removeadspurchased", true));
        assertFalse(main.purchaseInProgress);
        // with consent: app-open ad and interstitial are loaded, the home keeps its premium tile
        assertNotNull(MyApplication.appOpenManager.appOpenAd);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        InterstitialAd first = app.interstitialAd;
        assertNotNull(first);
        assertTrue(Home.tagged(main.getWindow().getDecorView(), "chapter_id", "premium").isShown());
        // interstitials on every second qualifying open: the shown one is replaced by a new load
        app.showAdIfNeeded(main);
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd second = app.interstitialAd;
        assertNotSame(first, second);
        app.showAdIfNeeded(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, app.interstitialAd);

        // the premium tile starts the purchase flow; the store's purchase screen ends it cancelled, which is logged
        Home.tagged(main.getWindow().getDecorView(), "chapter_id", "premium").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.purchaseInProgress);
        Robolectric.buildActivity(ProxyBillingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.purchaseInProgress);
        assertTrue(main.firebaseAnalytics.a.events.contains("purchase_canceled"));
        assertFalse(MyApplication.prefs.getBoolean("removeadspurchased", true));
        // the settings' premium entry answers "premium", which starts the flow again
        Home.tagged(main.getWindow().getDecorView(), "chapter_id", "settings").performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("result", "premium"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.purchaseInProgress);
        assertEquals(ProxyBillingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedAfter30Seconds() throws Exception {
        Home.open();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        waitFor(() -> app.interstitialAd != null, 400);
        // the device goes offline: the next load fails
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.interstitialAd = null;
        app.loadInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.interstitialAd);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(app.interstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(app.interstitialAd);
    }

    @Test
    public void aPendingPurchaseGrantsNothingAnUnacknowledgedOneIsConsumedAndRemovesTheAds() throws Exception {
        u2.b_2.addPurchase(purchase(4, true));
        MainIntroActivity main = Home.open();
        waitFor(() -> main.billingSetupDone, 400);
        // the owned-purchases answer comes from the store's worker
        waitFor(() -> false, 40);
        assertFalse(MyApplication.prefs.getBoolean("removeadspurchased", false));
        View premium = HomeTabTest.homeTab(main).premiumRow;
        assertEquals(View.VISIBLE, premium.getVisibility());

        // a fresh purchase is unacknowledged: the app consumes it, and the consume's answer removes the ads
        u2.b_2.addPurchase(purchase(0, false).replace("token-1", "token-2"));
        main.queryInAppPurchases();
        waitFor(() -> MyApplication.prefs.getBoolean("removeadspurchased", false), 400);
        assertTrue(MyApplication.prefs.getBoolean("removeadspurchased", false));
        assertTrue(main.firebaseAnalytics.a.events.contains("purchase_completed"));
        assertEquals(View.GONE, premium.getVisibility());
        Field owned = u2.b_2.class.getDeclaredField("ownedPurchases");
        owned.setAccessible(true);
        assertEquals(1, ((List<?>) owned.get(null)).size());
        assertTrue(((List<?>) owned.get(null)).get(0).toString().contains("token-1"));
    }

    @Test
    public void anAcknowledgedPurchaseRemovesTheAds() throws Exception {
        u2.b_2.addPurchase(purchase(0, true));
        MainIntroActivity main = Home.open();
        waitFor(() -> MyApplication.prefs.getBoolean("removeadspurchased", false), 400);
        assertTrue(MyApplication.prefs.getBoolean("removeadspurchased", false));
        // the download needs no video now
        DownloadActivity download = DownloadTest.open(new Intent(main, DownloadActivity.class));
        assertEquals(download.getString(R.string.download_offline), download.watchVideoButton.getText().toString());
        // and no interstitial is loaded any more
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.interstitialAd = null;
        app.loadInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.interstitialAd);
        // the article list's ad row is the premium row, with no banner
        ArticlesListActivity list = HomeTabTest.start(ArticlesListActivity.class, HomeTabTest.clickTile(main, "2"));
        assertNull(list.adapter.onCreateViewHolder(list.recyclerView, 2).itemView.findViewById(R.id.greklam));
        // nor an app-open ad
        MyApplication.appOpenManager.appOpenAd = null;
        MyApplication.appOpenManager.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MyApplication.appOpenManager.appOpenAd);
    }

    @Test
    public void theAppOpenAdShowsWhenTheAppComesBack() throws Exception {
        p5.h_2.shown = 0;
        ActivityController<MainIntroActivity> launcher = Robolectric.buildActivity(MainIntroActivity.class).setup().visible();
        waitFor(() -> MyApplication.appOpenManager.appOpenAd != null, 400);
        // consent is not required: no form
        assertEquals(0, p5.h_2.shown);
        AppOpenAd ad = MyApplication.appOpenManager.appOpenAd;
        assertFalse(ad.a.shown);
        leaveAndComeBack(launcher);
        assertTrue(ad.a.shown);
        // the shown ad is dropped and the next one loaded
        assertNotNull(MyApplication.appOpenManager.appOpenAd);
        assertNotSame(ad, MyApplication.appOpenManager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        // an ad loaded more than 4 h ago is not shown, a fresh one is loaded instead
        AppOpenAd stale = MyApplication.appOpenManager.appOpenAd;
        MyApplication.appOpenManager.loadTime -= 4 * 3600 * 1000 + 1;
        leaveAndComeBack(launcher);
        assertFalse(stale.a.shown);
        assertNotSame(stale, MyApplication.appOpenManager.appOpenAd);
        assertFalse(MyApplication.appOpenManager.appOpenAd.a.shown);
    }

    @Test
    public void requiredConsentShowsTheFormAndUnansweredNoAppOpenAd() throws Exception {
        b2.k_2.required = true;
        p5.h_2.shown = 0;
        ActivityController<MainIntroActivity> launcher = Robolectric.buildActivity(MainIntroActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, p5.h_2.shown);
        assertFalse(MyApplication.adManager.isConsentGiven());
        leaveAndComeBack(launcher);
        waitFor(() -> false, 20);
        assertNull(MyApplication.appOpenManager.appOpenAd);
    }
}
