/*
 * Hosts a ViewPager under a BottomNavigationView and runs setup and teardown work for each tab's
 * child fragment. onResume calls onTabEntered and onPause calls onTabLeft with selectedTab, so the
 * enter and leave work is paired around the time the fragment is visible. Each branch finds its
 * child fragment through the tag from tabFragmentTag and casts it to the concrete tab type. Tab
 * switches also arrive as "tab." ActionEvents on the default EventBus. The AR tab wires its views
 * once, then on every entry starts heading tracking and either starts location and camera or asks
 * for the missing permissions.
 */
package com.dordafen.travel;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dordafen.metro.CameraPreview;
import com.dordafen.metro.TabsPagerAdapter;
import com.dordafen.metro.LongPressDebugListener;
import com.dordafen.travel.seoul.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import compass.HeadingTracker;

public class TabBarFragment extends androidx.fragment.app.Fragment {

    public BottomNavigationView bottomNavigation;
    public TabsPagerAdapter pagerAdapter;
    public DeactivatedViewPager pager;
    /**
     * Index of the tab passed to onTabEntered on resume and to onTabLeft on pause; it starts at 0,
     * the home tab.
     */
    public int selectedTab = 0;

    public MyApplication app;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.activity_travel_tab_bar, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle instance) {
        super.onActivityCreated(instance);
        // Throws ClassCastException unless the application object is a MyApplication.
        app = (MyApplication) requireContext().getApplicationContext();
        View view = this.getView();

        bottomNavigation = (BottomNavigationView) view.findViewById(R.id.navigation);
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), 1);

        pager = (DeactivatedViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // A limit of 4 keeps up to four pages on each side of the current one alive, so with tabs
        // 0 to 4 every tab fragment stays attached and the findFragmentByTag lookups below can
        // find it.
        pager.setOffscreenPageLimit(4);
        pager.addOnPageChangeListener(new PageChangeListener(1, this));

        bottomNavigation.setOnNavigationItemSelectedListener(new MainEventHandler(6, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the current tab first means that, on the AR tab, the heading tracker, location
        // updates and camera view are released while paused.
        onTabLeft(selectedTab);
    }

    @Override
    public final void onResume() {
        // Re-enters the selected tab, then checks for updates; onPause is the counterpart that leaves
        // it.
        super.onResume();
        onTabEntered(selectedTab);
        app.checkUpdates();

    }

    /**
     * Registers this only if the bus does not already hold it, so repeated calls never add a second
     * registration. The check runs under the bus lock.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        boolean registered;
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    // The registration outlives onStop: a stopped launcher gets the "tab." events of onNewIntent
    // (a bottom bar elsewhere returning to a tab) before it starts again.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void applyStatusBarStyle(boolean visible) {
        Window window = getActivity().getWindow();
        if (visible) {
            // 0x00000000 has zero alpha, so the status bar is fully transparent; the home and AR
            // tabs use this style.
            window.setStatusBarColor(0x00000000);
        } else {
            // The map, search and favorites tabs use this opaque colorPrimaryDark bar.
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Expects the tab's fragment to exist. Tab 4 also needs an earlier onTabEntered(4), which
     * creates headingTracker and locationManager.
     */
    public final void onTabLeft(int tab) {
        switch (tab) {
            case 1:
                // needsRefresh is cleared only when the map was active, then the map is marked
                // inactive, so a map left while inactive keeps its needsRefresh value.
                TabMap mapTab = (TabMap) getChildFragmentManager().findFragmentByTag(tabFragmentTag(1));
                if (mapTab.isActive) {
                    mapTab.needsRefresh = false;
                }
                mapTab.isActive = false;
                break;
            case 2:
                SearchFragment search = (SearchFragment) getChildFragmentManager().findFragmentByTag(tabFragmentTag(2));
                // Undoes the focus request made in onTabEntered(2).
                search.searchView.clearFocus();
                break;
            case 4:

                ArRadarFragment ar = (ArRadarFragment) getChildFragmentManager().findFragmentByTag(tabFragmentTag(4));

                // Teardown mirrors onTabEntered(4): stop pairs with start, removeUpdates with
                // requestLocationUpdates, and removing the camera view with adding it.
                ar.headingTracker.stop();
                ar.locationManager.removeUpdates(ar);
                ar.topOverlay.removeView(ar.cameraHolder);
                // Nulling cameraHolder makes the next onTabEntered(4) build and add a fresh
                // CameraPreview.
                ar.cameraHolder = null;

                break;
        }
    }

    public final void onTabEntered(int tab) {
        switch (tab) {
            case 0:
                // home, set status bar transparent
                applyStatusBarStyle(true);
                break;
            case 1:
                applyStatusBarStyle(false);
                TabMap mapTab = (TabMap) getChildFragmentManager().findFragmentByTag(tabFragmentTag(1));
                // onShown runs on every entry, unlike the search and favorites adapters, which are
                // built only once.
                mapTab.onShown();

                break;
            case 2:
                applyStatusBarStyle(false);
                SearchFragment search = (SearchFragment) getChildFragmentManager().findFragmentByTag(tabFragmentTag(2));
                // The adapter is built only on the first entry; later entries keep the existing
                // adapter and its current results.
                if (search.adapter == null) {
                    search.adapter = new ArticlesAdapter(search.getContext(), search.app.getDatabase().searchArticles(""));
                    search.resultsList.setAdapter(search.adapter);
                }
                // Every entry expands the search field and requests focus, which onTabLeft(2)
                // clears again.
                search.searchView.setIconifiedByDefault(false);
                search.searchView.setIconified(false);
                search.searchView.requestFocusFromTouch();
                break;
            case 3:
                applyStatusBarStyle(false);
                FavoritesFragment favorites = (FavoritesFragment) getChildFragmentManager().findFragmentByTag(tabFragmentTag(3));
                // The list is built only once, so each article's distance is computed from
                // MyApplication.lastLocation at that moment and is not recomputed on later
                // entries.
                if (favorites.adapter == null) {
                    // only favourites with status 1 are listed
                    ArrayList<PlaceItem> list = new ArrayList<>();
                    for (String id : (ArrayList<String>) MyApplication.getFavoriteArticles()) {
                        PlaceItem article = favorites.app.getDatabase().getArticle(id);
                        article.updateDistance(MyApplication.lastLocation);
                        // A null status is checked before unboxing, so such an article is simply
                        // left out.
                        Integer status = article.shown;
                        if (status != null && status.intValue() == 1) {
                            list.add(article);
                        }
                    }
                    favorites.adapter = new ArticlesAdapter(favorites.getContext(), list);
                    favorites.recyclerView.setAdapter(favorites.adapter);
                }
                break;
            case 4:
                applyStatusBarStyle(true);
                ArRadarFragment ar = (ArRadarFragment) getChildFragmentManager().findFragmentByTag(tabFragmentTag(4));

                // the AR views are set up the first time the tab is shown
                if (!ar.initialized) {
                    // initialized is set before the rest of the setup, so this block does not run
                    // again for this fragment even if a later step throws.
                    ar.app = (MyApplication) ar.getActivity().getApplication();
                    ar.initialized = true;
                    View view = ar.getView();
                    ar.context = ar.getContext();
                    // "location" is the value of Context.LOCATION_SERVICE, so this is the system
                    // LocationManager.
                    ar.locationManager = (LocationManager) ar.getActivity().getSystemService("location");
                    HeadingTracker tracker = ar.headingTracker = new HeadingTracker(ar.getContext().getApplicationContext(), ar);
                    // The three values below are inserted at indices 0 to 2, ahead of anything
                    // already in values. This block runs once per fragment because initialized is set
                    // above.
                    HeadingTracker.Thresholds settings = tracker.thresholds;
                    ((ArrayList) settings.values).add(0, 0.5);
                    ((ArrayList) settings.values).add(1, 10.0);
                    ((ArrayList) settings.values).add(2, 10.0);
                    // 300 dp converted to pixels and truncated, e.g. 900 at density 3.0;
                    // smallSizePx below gives 255 for 85 dp at the same density.
                    ar.largeSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0F,
                            ar.getResources().getDisplayMetrics());
                    ar.smallSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85.0F,
                            ar.getResources().getDisplayMetrics());
                    ar.statusText = (TextView) view.findViewById(R.id.notInRange);
                    ar.topOverlay = (FrameLayout) view.findViewById(R.id.frame);
                    ar.overlay = (FrameLayout) view.findViewById(R.id.overlay);
                    RadarView radar = (RadarView) view.findViewById(R.id.radar);
                    ar.radarView = radar;
                    radar.state = ar;
                    radar.setClickable(true);
                    ar.radarView.setOnTouchListener(new LongPressDebugListener(1, ar));

                    // Active icons are opaque white and inactive ones are white at alpha 0x4d,
                    // about 30 percent. The button backgrounds follow the same split: alpha 0xb7
                    // for active layers and 0x4d for inactive ones.
                    int activeColor = Color.parseColor("#FFFFFF");
                    int inactiveColor = Color.parseColor("#4dFFFFFF");
                    Resources resources = ar.getContext().getResources();

                    // Icons are looked up by resource name at run time; a missing name gives id 0,
                    // and getDrawable then throws Resources.NotFoundException.
                    Drawable placesIcon = DrawableCompat.wrap(resources.getDrawable(resources.getIdentifier("places",
                            "drawable", ar.getContext().getPackageName())));
                    // Places and activities start in the active style, while entertainment,
                    // restaurants and hotels start inactive. Each LayerToggleListener gets its
                    // button's icon, both tint colors and an index from 0 to 4 in button order.
                    DrawableCompat.setTint(placesIcon, activeColor);
                    ar.placesButton = (ImageButton) view.findViewById(R.id.imageButton1);
                    ar.placesButton.setImageDrawable(placesIcon);
                    ar.placesButton.setBackgroundColor(Color.parseColor("#b70f2032"));
                    ar.placesButton.setOnClickListener(new LayerToggleListener(ar, placesIcon, activeColor,
                            inactiveColor, 0));

                    Drawable activitiesIcon = DrawableCompat.wrap(resources.getDrawable(resources.getIdentifier("activities",
                            "drawable", ar.getContext().getPackageName())));
                    DrawableCompat.setTint(activitiesIcon, activeColor);
                    ar.activitiesButton = (ImageButton) view.findViewById(R.id.imageButton2);
                    ar.activitiesButton.setImageDrawable(activitiesIcon);
                    ar.activitiesButton.setBackgroundColor(Color.parseColor("#b70f2032"));
                    ar.activitiesButton.setOnClickListener(new LayerToggleListener(ar, activitiesIcon, activeColor,
                            inactiveColor, 1));

                    Drawable entertainmentIcon = DrawableCompat.wrap(resources.getDrawable(resources.getIdentifier(
                            "entertainment", "drawable", ar.getContext().getPackageName())));
                    DrawableCompat.setTint(entertainmentIcon, inactiveColor);
                    ar.entertainmentButton = (ImageButton) view.findViewById(R.id.imageButton3);
                    ar.entertainmentButton.setImageDrawable(entertainmentIcon);
                    ar.entertainmentButton.setBackgroundColor(Color.parseColor("#4d0f2032"));
                    ar.entertainmentButton.setOnClickListener(new LayerToggleListener(ar, entertainmentIcon,
                            activeColor, inactiveColor, 2));

                    Drawable restaurantsIcon = DrawableCompat.wrap(resources.getDrawable(resources.getIdentifier("restaurants",
                            "drawable", ar.getContext().getPackageName())));
                    DrawableCompat.setTint(restaurantsIcon, inactiveColor);
                    ar.restaurantsButton = (ImageButton) view.findViewById(R.id.imageButton4);
                    ar.restaurantsButton.setImageDrawable(restaurantsIcon);
                    ar.restaurantsButton.setBackgroundColor(Color.parseColor("#4d0f2032"));
                    ar.restaurantsButton.setOnClickListener(new LayerToggleListener(ar, restaurantsIcon,
                            activeColor, inactiveColor, 3));

                    Drawable hotelsIcon = DrawableCompat.wrap(resources.getDrawable(resources.getIdentifier("hotels",
                            "drawable", ar.getContext().getPackageName())));
                    DrawableCompat.setTint(hotelsIcon, inactiveColor);
                    ar.hotelsButton = (ImageButton) view.findViewById(R.id.imageButton5);
                    ar.hotelsButton.setImageDrawable(hotelsIcon);
                    ar.hotelsButton.setBackgroundColor(Color.parseColor("#4d0f2032"));
                    ar.hotelsButton.setOnClickListener(new LayerToggleListener(ar, hotelsIcon, activeColor,
                            inactiveColor, 4));

                    ar.radarContainer = (LinearLayout) view.findViewById(R.id.display);
                    ar.markersLayout = (FrameLayout) view.findViewById(R.id.markers);
                    ar.radiusSeekBar = (SeekBar) view.findViewById(R.id.distanceChange);
                    ar.radiusLabel = (TextView) view.findViewById(R.id.km);
                    ar.radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(ar));
                    ar.displayMetrics = new DisplayMetrics();
                    ar.getActivity().getWindowManager().getDefaultDisplay().getMetrics(ar.displayMetrics);
                    // Read once during setup, so a later change in display width does not update
                    // viewportWidth here.
                    ar.viewportWidth = ar.displayMetrics.widthPixels;
                    new Handler().postDelayed(new ArBubblesRunnable(7, ar), 100L);
                    // overlay is raised above the other children of topOverlay here and again
                    // whenever a camera view is added below.
                    ar.topOverlay.bringChildToFront(ar.overlay);
                }
                // Runs on every entry whether or not permissions are granted; onTabLeft(4) stops
                // it.
                ar.headingTracker.start();

                boolean locationGranted = ContextCompat.checkSelfPermission(ar.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
                boolean cameraGranted = ContextCompat.checkSelfPermission(ar.context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                if (locationGranted && cameraGranted) {
                    // GPS fixes come at most every 10000 ms and only after at least 10 m of
                    // movement, delivered to ar as listener. The last passive fix is stored in
                    // MyApplication.lastLocation and passed in at once, so ar gets a position
                    // before the first update.
                    ar.locationManager.requestLocationUpdates("gps", 10000L, 10.0F, ar);
                    ar.onLocationChanged(MyApplication.lastLocation = ar.locationManager.getLastKnownLocation("passive"));
                    // A camera preview is added only when none exists. markersLayout and then
                    // overlay are brought to the front so both draw above the camera, with overlay
                    // on top.
                    if (ar.cameraHolder == null) {
                        ar.cameraHolder = new CameraPreview(ar.getActivity().getBaseContext(), 1);
                        ar.topOverlay.addView(ar.cameraHolder);
                        ar.topOverlay.bringChildToFront(ar.markersLayout);
                        ar.topOverlay.bringChildToFront(ar.overlay);
                    }
                } else {
                    HashSet<String> permissions = new HashSet<>();
                    // requestCode ends as 1 when only location is missing, 2 when only the camera
                    // is missing and 3 when both are; with both missing it goes 1, then 2, then 3.
                    // The 3 set when location is granted is always replaced by 2, because in this
                    // branch the camera must then be missing.
                    int requestCode;
                    if (!locationGranted) {
                        permissions.add("android.permission.ACCESS_FINE_LOCATION");
                        requestCode = 1;
                    } else {
                        requestCode = 3;
                    }
                    if (!cameraGranted) {
                        permissions.add("android.permission.CAMERA");
                        requestCode = 2;
                    }
                    if (!locationGranted && !cameraGranted) {
                        requestCode = 3;
                    }
                    Log.d("app", "enablePermissions: " + permissions);
                    // The request is skipped while permissionsRequested is set; the flag is set
                    // right after requesting, and ActionRunnable code 6 is scheduled to run 30 s
                    // later on the main thread.
                    if (!ar.permissionsRequested) {
                        ActivityCompat.requestPermissions(ar.getActivity(), permissions.toArray(new String[permissions.size()]), requestCode);
                        ar.permissionsRequested = true;
                        new Handler().postDelayed(new ActionRunnable(6, ar), 30000L);
                    }
                }
                break;
        }

    }

    public final String tabFragmentTag(int fragment) {
        // Builds the lookup tag from the pager id and the tab index, e.g. tab 3 gives
        // "android:switcher:", then the pager id, then ":3".
        return "android:switcher:" + R.id.pager + ":" + fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        String[] action = event.action.split("\\.");

        String actionString = event.action;
        if (actionString.equals("tab.home")) {
            pager.setCurrentItem(0);
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        }
        if (actionString.equals("tab.map")) {
            pager.setCurrentItem(1);
            bottomNavigation.setSelectedItemId(R.id.navigation_map);
        }
        if (actionString.equals("tab.search")) {
            pager.setCurrentItem(2);
            bottomNavigation.setSelectedItemId(R.id.navigation_search);
        }
        if (actionString.equals("tab.fav")) {
            pager.setCurrentItem(3);
            bottomNavigation.setSelectedItemId(R.id.navigation_fav);
        }
        if (actionString.equals("tab.ar")) {
            pager.setCurrentItem(4);
            bottomNavigation.setSelectedItemId(R.id.navigation_ar);
        }
    }

}
