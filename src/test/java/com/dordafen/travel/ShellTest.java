/*
 * Exercises the app's start and its launcher under Robolectric, with a local server started once
 * per class. It covers the Application's state after onCreate, the intro pager, the tab bar,
 * location permission and updates, and the language and theme preferences. Events records the
 * action of each ActionEvent posted on the default EventBus. It is registered in setUp and
 * unregistered in tearDown, which also resets the night mode so one test's theme does not reach
 * the next. launch() builds and shows MainIntroActivity and leaveIntro() moves its pager to page
 * 1; the tab and location tests call both, in that order.
 */
package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;

import com.dordafen.metro.PermissionRationaleDialog;
import com.dordafen.travel.seoul.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.Served;

/** The app's start and shell: MyApplication, the launcher's intro, the tab bar, location, language and theme. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /** The actions of the bus events posted while a test runs. */
    public static class Events {
        /**
         * The actions are read with contains after each action, in posting order.
         */
        public final List<String> actions = new ArrayList<>();

        @Subscribe
        public void on(ActionEvent event) {
            // Appended under a lock because a post may come from a thread other than the test's.
            synchronized (actions) {
                actions.add(event.action);
            }
        }
    }

    /**
     * A new collector for each test, since JUnit builds a test object per test method.
     */
    final Events events = new Events();
    /**
     * This is the Application instance Robolectric created for the test, so its onCreate has
     * already run; the first test reads the state it left.
     */
    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test; the Picasso load below uses a URL under the
        // config's BASE_URL.
        Served.start();
    }

    @Before
    public void setUp() {
        // a first launch of the process: the intro has not been left yet
        MainIntroActivity.introStopped = false;
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // Night mode is a static of AppCompatDelegate, so it would otherwise carry from a theme
        // test into the next one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher as the manifest starts it. */
    static ActivityController<MainIntroActivity> launch() {
        // visible() attaches the window, so views are laid out and the pager can scroll.
        ActivityController<MainIntroActivity> controller = Robolectric.buildActivity(MainIntroActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The user leaves the intro page: the pager settles on page 1. */
    static void leaveIntro() {
        // A smooth scroll only moves when its scroller is driven, hence the computeScroll calls
        // below.
        MainIntroActivity.viewPager.setCurrentItem(1, true);
        // At most 20 rounds of 100 ms, about 2 s of looper time; the loop ends early once the
        // launcher reports the intro stopped.
        for (int i = 0; i < 20 && !MainIntroActivity.introStopped; i++) {
            idle(100);
            // the frame the device would draw moves the pager's scroller on
            MainIntroActivity.viewPager.computeScroll();
        }
        // Another 400 ms lets work posted on leaving the intro, such as adding the tab bar,
        // finish.
        idle(400);
    }

    /**
     * A fresh Picasso from the builder the start made: Robolectric quits the loaders' threads of an
     * earlier test's Picasso, which stays the process singleton.
     */
    static void freshPicasso() throws Exception {
        // Picasso keeps its singleton in a private static field; it is cleared by reflection
        // because setSingletonInstance throws while one is already set.
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // MyApplication.picasso is the builder the start configured, so the new instance keeps the
        // app's setup.
        com.squareup.picasso.Picasso.setSingletonInstance(MyApplication.picasso.build());
    }

    @Test
    public void startReadsConfigAndWiresTheServices() throws Exception {
        assertEquals("Seoul Travel Guide", MyApplication.appName);
        assertEquals("KRW", MyApplication.currencyName);
        // With no stored language and an English device, the start picks "en".
        assertEquals("en", MyApplication.language);
        // the update check ran: its time is stored
        assertTrue(MyApplication.prefs.contains("upd_value"));

        // Picasso answers from the app's own images before the network: the server has no EUR.png
        freshPicasso();
        // Loading into a real ImageView with a callback lets the test see either the drawable or
        // the error.
        android.widget.ImageView image = new android.widget.ImageView(app);
        Exception[] failed = {null};
        com.squareup.picasso.Picasso.get().load(MyApplication.config.getString("BASE_URL") + "/uploads/i/i/EUR.png").into(image, new com.squareup.picasso.Callback() {
            public void onSuccess() {
            }

            public void onError(Exception e) {
                failed[0] = e;
            }
        });
        // Up to 1000 rounds: the 20 ms real sleep lets Picasso's worker threads run, and the 50 ms
        // of looper time delivers their results; the loop stops on a drawable or an error.
        for (int i = 0; i < 1000 && image.getDrawable() == null && failed[0] == null; i++) {
            Thread.sleep(20);
            // Picasso's dispatcher batches its results on the scheduler's clock
            idle(50);
        }
        assertNull(failed[0]);
        assertNotNull(image.getDrawable());

        // the download receiver hands our finished download to DownloadActivity, and no other
        MyApplication.prefs.edit().putLong("dlid", 7L).commit();
        // An id of 8 does not match the stored one, so nothing is started.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        // The matching id is passed on to DownloadActivity unchanged.
        assertEquals(7L, started.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
    }

    @Test
    public void pendingArchiveAtStartOpensTheDownloadScreen() throws Exception {
        // An offline.tar left in the external Downloads dir counts as a pending archive.
        File tar = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "offline.tar");
        assertTrue(tar.createNewFile());
        // onCreate is run again by hand so the start sees the file created after the first run.
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        // The id -2 marks a start caused by a pending archive rather than by a DownloadManager id.
        assertEquals(-2L, started.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
    }

    @Test
    @Config(qualifiers = "uk")
    public void languageFallsBackToASupportedOne() {
        // device Ukrainian is not among the config's langs (en, ru): Russian is used
        assertEquals("ru", MyApplication.language);
        // A stored but unsupported language falls back to "en", not to "ru" as the device locale
        // did.
        MyApplication.prefs.edit().putString("lang", "de").commit();
        MyApplication.updateLanguage();
        assertEquals("en", MyApplication.language);
    }

    @Test
    public void introFlipsImagesThenLeavesForTheTabBar() {
        MainIntroActivity activity = launch().get();
        // The launcher's first fragment is the intro slide.
        MainIntroActivity.IntroSlideFragment intro = (MainIntroActivity.IntroSlideFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Image view ids are named "limg" plus a number; imageOrder[0] gives the number of the
        // first image to flip.
        View first = intro.rootView.findViewById(activity.getResources().getIdentifier("limg" + intro.imageOrder[0], "id", activity.getPackageName()));
        assertEquals(0f, first.getRotationY(), 0.01);
        // one flip every 1.5 s, each taking 0.7 s
        idle(1500 + 800);
        // 1500 + 800 ms covers the first flip's start and its 0.7 s run, with 100 ms to spare.
        assertEquals(-90f, first.getRotationY(), 0.01);

        leaveIntro();
        assertTrue(MainIntroActivity.introStopped);
        assertEquals(1, MainIntroActivity.viewPager.getCurrentItem());
        // Leaving the intro turns paging off, so the pager cannot be swiped back to the intro.
        assertFalse(MainIntroActivity.viewPager.pagingEnabled);
        assertTrue(activity.tabBarFragment.isResumed());
        // consent was gathered at the start, so the ads stand-in was started
        assertTrue(activity.adsStarted.get());
        // leaving the intro asks for the location permission
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // a later start of the launcher in this process goes straight to the tab bar
        MainIntroActivity again = launch().get();
        // introStopped is static and still true from leaveIntro, so the second launch starts on
        // page 1 with the tab bar added.
        assertEquals(1, MainIntroActivity.viewPager.getCurrentItem());
        assertTrue(again.tabBarFragment.isAdded());
    }

    @Test
    public void tabBarSwitchesTabsByNavigationEventsAndMenuExtra() {
        ActivityController<MainIntroActivity> controller = launch();
        leaveIntro();
        TabBarFragment bar = controller.get().tabBarFragment;
        // The tab indexes are 0 home, 1 map, 2 search and 3 favourites; the map fragment is kept
        // so its isActive flag can be checked after later switches.
        TabMap map = (TabMap) bar.getChildFragmentManager().findFragmentByTag(bar.tabFragmentTag(1));

        // A click on the bottom navigation item moves the tab bar's pager, and the search tab's
        // adapter is ready once the looper has run.
        bar.bottomNavigation.findViewById(R.id.navigation_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bar.pager.getCurrentItem());
        SearchFragment search = (SearchFragment) bar.getChildFragmentManager().findFragmentByTag(bar.tabFragmentTag(2));
        assertNotNull(search.adapter);

        // Posting the "tab.fav" action selects tab 3 and also syncs the bottom navigation's
        // selected item.
        EventBus.getDefault().post(new ActionEvent("tab.fav"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, bar.selectedTab);
        assertEquals(R.id.navigation_fav, bar.bottomNavigation.getSelectedItemId());
        assertNotNull(((FavoritesFragment) bar.getChildFragmentManager().findFragmentByTag(bar.tabFragmentTag(3))).adapter);

        // an Article's bottom bar comes back with CLEAR_TOP and the chosen item as "menu"
        controller.newIntent(new Intent(app, MainIntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("menu", R.id.navigation_map));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.pager.getCurrentItem());
        assertEquals(R.id.navigation_map, bar.bottomNavigation.getSelectedItemId());
        // The map tab becomes active when it is chosen, and a "location" action is posted while it
        // is shown.
        assertTrue(map.isActive);
        assertTrue(events.actions.contains("location"));

        bar.bottomNavigation.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bar.selectedTab);
        // Switching to another tab marks the map inactive again.
        assertFalse(map.isActive);
        // the bus lets the tab bar go with the launcher
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(bar));
    }

    @Test
    public void locationDeniedShowsRationaleGrantedFeedsUpdates() {
        ActivityController<MainIntroActivity> controller = launch();
        MainIntroActivity activity = controller.get();
        leaveIntro();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        // A denied result is delivered by hand as the system would deliver it for request code 1.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        PermissionRationaleDialog dialog = (PermissionRationaleDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The rationale dialog is set to finish the launcher when dismissed.
        assertTrue(dialog.finishOnDismiss);

        // The permission is granted in the shadow application first, so the app holds it when the
        // granted result arrives.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.57);
        fix.setLongitude(126.98);
        fix.setAccuracy(5);
        // The fix carries the current wall time and elapsed realtime, so it is a current fix.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // simulateLocation delivers the fix to the listeners registered with the launcher's
        // LocationManager.
        shadowOf(activity.locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The fix is stored in MyApplication.lastLocation, and a "location" action is posted on
        // the bus.
        assertEquals(37.57, MyApplication.lastLocation.getLatitude(), 1e-9);
        assertTrue(events.actions.contains("location"));
        // the updates end with the launcher
        controller.pause().stop().destroy();
        // After destroy the launcher is no longer among the location manager's listeners.
        assertFalse(shadowOf(activity.locationManager).getLocationUpdateListeners().contains(activity));
    }

    @Test
    public void languageAndThemePreferencesApplyAndALanguageChangeRestarts() {
        // The prefs are written before launch, so the launcher's start reads Russian and theme
        // "2".
        MyApplication.prefs.edit().putString("lang", "ru").putString("theme", "2").commit();
        ActivityController<MainIntroActivity> controller = launch();
        MainIntroActivity activity = controller.get();
        assertEquals("ru", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The locale is applied to both the activity's and the Application's resources.
        assertEquals("ru", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Russian uses the database's unsuffixed columns, so the suffix is empty.
        assertEquals("", app.getDatabase().languageSuffix);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // unchanged language: resuming keeps the activity
        controller.pause().resume();
        // Resuming with the same stored language does not finish the activity.
        assertFalse(activity.isFinishing());
        MyApplication.prefs.edit().putString("lang", "en").commit();
        controller.pause().resume();
        // A different stored language at resume finishes the launcher and starts it again.
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(MainIntroActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
