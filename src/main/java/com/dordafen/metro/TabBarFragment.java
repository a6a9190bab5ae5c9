/*
 * Builds the tabbed main screen. onActivityCreated attaches TabsPagerAdapter to the pager and
 * wires the page and navigation listeners, and onResume and onPause pass currentTab to resumeTab
 * and pauseTab. Each tab's fragment is fetched from getChildFragmentManager by the tag that tabTag
 * builds. resumeTab does lazy, once-only setup for the info and AR tabs and then refreshes them;
 * for the AR tab it also starts heading tracking, requests missing permissions, registers for GPS
 * updates and adds a camera preview, which pauseTab tears down again. EventBus messages switch the
 * pager between pages 0 and 1.
 */
package com.dordafen.metro;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dordafen.travel.seoul.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.viewpagerindicator.UnderlinePageIndicator;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.bridge.DelegatingCallbacks;
import compass.HeadingTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts four tabs (0 to 3) in a DeactivatedViewPager under a BottomNavigationView. onPause
 * and onResume pause and resume only the tab in currentTab.
 */
public class TabBarFragment extends Fragment {
    /**
     * Created in onActivityCreated with getChildFragmentManager, so the tab fragments are children
     * of this fragment and are looked up there by tabTag.
     */
    public TabsPagerAdapter pagerAdapter;
    /**
     * Read by onPause and onResume to pick the tab to pause or resume; the code here only gives it
     * its initial value of 0.
     */
    public int currentTab = 0;
    public DeactivatedViewPager pager;
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        View myFragmentView = getView();
        BottomNavigationView navigation = myFragmentView.findViewById(R.id.navigation);
        this.pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), 0);
        this.pager = (DeactivatedViewPager) myFragmentView.findViewById(R.id.pager);
        this.pager.setAdapter(this.pagerAdapter);
        // A limit of 4 keeps up to four pages on each side of the current one, so with four tabs
        // no tab fragment is destroyed when switching, and the lookups by tag keep finding them.
        this.pager.setOffscreenPageLimit(4);
        this.pager.addOnPageChangeListener(new MainPageListener(1, this));

        navigation.setOnNavigationItemSelectedListener(new DelegatingCallbacks(15, this));

    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The scheme and map tabs read the processed "jlines"; metroData is loaded fresh on each opening.
        if (MetroState.metroData != null && !MetroState.metroData.has("jlines")) {
            MetroState.getInstance().processMetroData();
        }
        View v = inflater.inflate(R.layout.activity_tab_bar, container, false);
        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent busEvent) {
        busEvent.message.split("\\.");
        // Only the exact messages showMap and showScheme act, moving the pager to page 1 or 0 only
        // if it is not already there; any other message is ignored.
        if(busEvent.message.equals("showMap")) {
            if(this.pager.getCurrentItem() != 1) {
                this.pager.setCurrentItem(1);
            }
        }
        if(busEvent.message.equals("showScheme")) {
            if(this.pager.getCurrentItem() != 0) {
                this.pager.setCurrentItem(0);
            }
        }

    }
    /**
     * Only tab 3 has anything to undo, and this relies on resumeTab(3) having set arSupport,
     * locationManager and overlayLayer. Setting cameraHolder to null makes the next resumeTab(3)
     * build and add a new CameraPreview.
     */
    public final void pauseTab(int tab) {
        if(tab == 3) {
            ArFragment ArFragment = (ArFragment) getChildFragmentManager().findFragmentByTag(tabTag(3));
            ArFragment.arSupport.stop();
            ArFragment.locationManager.removeUpdates(ArFragment);
            ArFragment.overlayLayer.removeView(ArFragment.cameraHolder);
            ArFragment.cameraHolder = null;
        }
    }

    /**
     * Lookups succeed only if the pager's fragments were added under this tag; for tab 2 and pager
     * id P it returns android:switcher:P:2.
     */
    public final String tabTag(int tab) {
        return "android:switcher:" + R.id.pager + ":" + tab;
    }
    /**
     * One-time setup is guarded by the loaded and setupDone flags. The steps after each
     * guard run on every resume.
     */
    public final void resumeTab(int tab) {
        if(tab == 0) {
            MetroFragment metroFragment = (MetroFragment) getChildFragmentManager().findFragmentByTag(tabTag(0));
            // on the first resume the pager has not made its pages yet; the scheme loads its
            // picture in its own onStart then
            if (metroFragment == null) return;
            metroFragment.loadSchemeImage();
        } else if(tab == 1) {
            MetroMapFragment metroFragment = (MetroMapFragment) getChildFragmentManager().findFragmentByTag(tabTag(1));

            // The Handler is bound to the calling thread's looper, so the UiThreadRunnable runs
            // about 10 ms later rather than inside onResume.
            new Handler().postDelayed(new UiThreadRunnable(metroFragment, 2), 10);

        } else if(tab == 2) {
            InfoFragment infoFragment = (InfoFragment) getChildFragmentManager().findFragmentByTag(tabTag(2));
            if(!infoFragment.loaded) {
                // loaded is set before the work, so this block runs at most once per fragment
                // instance even if a JSONException stops it partway.
                infoFragment.loaded = true;

                infoFragment.rootView = infoFragment.getView();

                Button button = infoFragment.rootView.findViewById(R.id.fare_button);
                // The three buttons share one listener class, and the second argument 0, 1 or 2
                // tells them apart.
                button.setOnClickListener(new InfoClickListener(infoFragment, 0));

                button = infoFragment.rootView.findViewById(R.id.ticketing_button);
                button.setOnClickListener(new InfoClickListener(infoFragment, 1));

                button = infoFragment.rootView.findViewById(R.id.lines_button);
                button.setOnClickListener(new InfoClickListener(infoFragment, 2));

                DisplayMetrics displayMetrics = infoFragment.getResources().getDisplayMetrics();
                infoFragment.screenWidth = displayMetrics.widthPixels;

                int initialWidth = 666;
                int initialHeight = 500;

                // gallery height keeps the 666:500 proportion at screen width
                Double coef = (double) infoFragment.screenWidth / initialWidth;
                // Worked example: a 1080 px wide screen gives coef 1080 / 666 = 1.6216, and 1.6216
                // * 500 = 810.8, which the cast truncates to 810 px.
                int dynamicHeight = (int) (coef * initialHeight);

                try {
                    if(MetroState.metroData.getJSONObject("metro").has("img_info")) {
                        infoFragment.imgInfo = MetroState.metroData.getJSONObject("metro").getJSONArray("img_info");
                    }
                    // If the data has no img_info, imgInfo keeps whatever value it already had,
                    // and that value is sorted instead.
                    infoFragment.imgInfo = infoFragment.sortJsonArray(infoFragment.imgInfo);

                    infoFragment.pagerAdapter = new ImagePagerAdapter(infoFragment.getChildFragmentManager());

                    infoFragment.viewPager = infoFragment.rootView.findViewById(R.id.galleryPager);
                    infoFragment.viewPager.setAdapter(infoFragment.pagerAdapter);
                    infoFragment.viewPager.setOffscreenPageLimit(3);
                    infoFragment.viewPager.setLayoutParams(new LinearLayout.LayoutParams(infoFragment.screenWidth, dynamicHeight));

                    // Bind the underlinePageIndicator object to the gallery pager
                    UnderlinePageIndicator indicator = infoFragment.rootView.findViewById(R.id.indicators);
                    indicator.setFades(false);
                    indicator.setViewPager(infoFragment.viewPager);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Runs on every resume, not only the first, re-reading and re-sorting img_info from
            // the current metroData.
            try {
                if(MetroState.metroData.getJSONObject("metro").has("img_info")) {
                    infoFragment.imgInfo = MetroState.metroData.getJSONObject("metro").getJSONArray("img_info");
                }
                infoFragment.imgInfo = infoFragment.sortJsonArray(infoFragment.imgInfo);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // pagerAdapter is only created in the once-only block above, so this call depends on
            // that block having reached the adapter creation.
            infoFragment.pagerAdapter.notifyDataSetChanged();
        } else if(tab == 3) {
            ArFragment ArFragment = (ArFragment) getChildFragmentManager().findFragmentByTag(tabTag(3));
            if(!ArFragment.setupDone) {
                // setupDone guards everything up to bringChildToFront; it is set first, so a
                // failure partway is not retried on later resumes.
                ArFragment.setupDone = true;

                View viewHolder = ArFragment.getView();

                ArFragment.appContext = ArFragment.getContext();  //used to access permission logic
                ArFragment.locationManager = (LocationManager) ArFragment.getActivity().getSystemService(Context.LOCATION_SERVICE);  //used to register for location updates
                // The tracker receives this fragment as its second argument; it is started on
                // every resume below and stopped in pauseTab.
                ArFragment.arSupport = new HeadingTracker(ArFragment.getContext().getApplicationContext(), ArFragment);

                // seed the tracker's threshold values
                ((ArrayList) ArFragment.arSupport.thresholds.values).add(0, 0.5);
                ((ArrayList) ArFragment.arSupport.thresholds.values).add(1, 10.);
                ((ArrayList) ArFragment.arSupport.thresholds.values).add(2, 10.);

                // markerWidth is 300 dp in pixels, not the display width. At density 3.0 it
                // is 900 px, and topOffset (65 dp) is 195 px. Both size every station marker.
                ArFragment.markerWidth = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        300,
                        ArFragment.getResources().getDisplayMetrics()
                );
                ArFragment.topOffset = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        65,
                        ArFragment.getResources().getDisplayMetrics()
                );

                ArFragment.ar_error_message = viewHolder.findViewById(R.id.notInRange);
                ArFragment.overlayLayer = viewHolder.findViewById(R.id.frame);
                ArFragment.compassContainer = viewHolder.findViewById(R.id.overlay);

                ArFragment.radarView = viewHolder.findViewById(R.id.radar);
                ArFragment.radarView.arFragment = ArFragment;
                ArFragment.radarView.setClickable(true);
                // Mode 0 makes LongPressDebugListener cast its host to ArFragment, which matches
                // this fragment; holding the radar for more than 3000 ms toggles useDemoLocation.
                ArFragment.radarView.setOnTouchListener(new LongPressDebugListener(0, ArFragment));

                ArFragment.ar_frame = viewHolder.findViewById(R.id.display);
                ArFragment.markerContainer = viewHolder.findViewById(R.id.markers);
                ArFragment.distanceSeekBar = viewHolder.findViewById(R.id.distanceChange);
                ArFragment.infoText = viewHolder.findViewById(R.id.km);

                ArFragment.distanceSeekBar.setOnSeekBarChangeListener(new ScaleSeekListener(ArFragment));

                // find out how wide the device is
                ArFragment.displayMetrics = new DisplayMetrics();
                ArFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(ArFragment.displayMetrics);
                // displayWidth is the real display width in pixels and is kept separate from
                // markerWidth.
                ArFragment.displayWidth = ArFragment.displayMetrics.widthPixels;

                // Work with stations
                MetroState appState = ArFragment.appState;
                // The null check keeps any list that already exists, including one left partial by
                // an exception below, so markers are built at most once.
                if (ArFragment.radarPoints == null) {
                    ArFragment.radarPoints = new ArrayList<RouteBubble>();
                    try {
                        Iterator<String> stationsIterator = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").keys();
                        JSONObject station;
                        // One listener instance is shared by every bubble, and each bubble carries
                        // its station_id as its tag.
                        StationClickListener stationClickListener = new StationClickListener(3, ArFragment);
                        Set<String> allStations = new HashSet<String>();
                        while(stationsIterator.hasNext()) {
                            String stationId = stationsIterator.next();
                            station = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(stationId);
                            // Stations with an empty station_name are skipped entirely and do not
                            // seed the position either.
                            if(station.getString("station_name").length() > 0) {
                                Double lat = station.getDouble("lat");
                                Double lon = station.getDouble("lon");
                                // The first named station seeds MetroState's position while both
                                // values are still 0.0. This check comes before the
                                // zero-coordinate filter.
                                if(MetroState.latitude == 0.0 && MetroState.longitude == 0.0) {
                                    MetroState.latitude = station.getDouble("lat");
                                    MetroState.longitude = station.getDouble("lon");
                                }
                                // A station is skipped if either coordinate is exactly 0.0.
                                if(lat != 0.0 && lon != 0.0) {
                                    // Duplicates are matched on the lat and lon strings as stored
                                    // in the JSON: a second station at 37.56,126.97 is skipped, so
                                    // only the first station at a position gets a marker.
                                    if(allStations.contains(station.getString("lat") + "," + station.getString("lon"))) {
                                        continue;
                                    }
                                    allStations.add(station.getString("lat") + "," + station.getString("lon"));

                                    RouteBubble vi = new RouteBubble(ArFragment.getContext());
                                    View bubble = vi.bubble;
                                    vi.setBg(-2130706433);
                                    bubble.setTag(station.getString("station_id"));

                                    vi.location = new Location("");
                                    vi.location.setLatitude(lat);
                                    vi.location.setLongitude(lon);

                                    vi.setTitle(appState.getCleanString("station_name", station));

                                    appState.updateLanguage();
                                    if (station.getString("station_name_en").length() > 0) {
                                        // The replacements must run in this order: A/|B|C becomes
                                        // A/B|C and then A/B C, whereas swapping them would give
                                        // A/ B C.
                                        vi.setSubtitle(station.getString("station_name_en").replace("/|", "/").replace("|", " "));
                                    } else {
                                        // An empty English name clears the subtitle by passing
                                        // null.
                                        vi.setSubtitle(null);
                                    }

                                    // Markers are added hidden, without actions or arrow, and each
                                    // is sized markerWidth by topOffset.
                                    vi.setVisibility(View.GONE);
                                    vi.hideActions();
                                    vi.arrow.setVisibility(View.GONE);

                                    vi.layoutParams = new FrameLayout.LayoutParams(ArFragment.markerWidth, ArFragment.topOffset);

                                    bubble.setClickable(true);
                                    bubble.setOnClickListener(stationClickListener);

                                    vi.setLayoutParams(vi.layoutParams);
                                    // The same view goes into both radarPoints and
                                    // markerContainer, so both hold the markers in the same order.
                                    ArFragment.radarPoints.add(vi);
                                    ArFragment.markerContainer.addView(vi);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Puts compassContainer last among overlayLayer's children, so it is drawn over
                // the others.
                ArFragment.overlayLayer.bringChildToFront(ArFragment.compassContainer);
            }

            // Permissions
            ArFragment.arSupport.start();

            // Both checks run on every resume, so permissions granted later are picked up on the
            // next resume.
            int haveFineLocation = ContextCompat.checkSelfPermission(ArFragment.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            int haveCameraAccess = ContextCompat.checkSelfPermission(ArFragment.appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? 1 : 0;

            if (haveFineLocation == 0 || haveCameraAccess == 0) {

                Set<String> permissionStringsSet = new HashSet<String>();
                int requestCode = 0;

                if (haveFineLocation == 0) {
                    permissionStringsSet.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    requestCode = 1;
                }

                if (haveCameraAccess == 0) {
                    permissionStringsSet.add(Manifest.permission.CAMERA);
                    requestCode = 2;
                }

                // requestCode is 1 when only location is missing, 2 when only the camera is
                // missing and 3 when both are; with both missing it goes 1, then 2, then 3.
                if (haveFineLocation == 0 && haveCameraAccess == 0) {
                    requestCode = 3;
                }

                // The array is built from a HashSet, so the order of the two permission names is
                // not fixed.
                String[] permissionStrings = permissionStringsSet.toArray(new String[permissionStringsSet.size()]);
                Log.d("app", "enablePermissions: " + permissionStrings);

                // permissionRequested limits the permission request to once per fragment instance. Later
                // resumes without permission simply return. A task for this fragment is posted
                // 30000 ms later.
                if (ArFragment.permissionRequested == false) {
                    ActivityCompat.requestPermissions(ArFragment.getActivity(), permissionStrings, requestCode);
                    ArFragment.permissionRequested = true;

                    final Handler handler = new Handler();
                    handler.postDelayed(new app.core.DelayedTask(14, ArFragment), 30000);
                }

                // No permissions. Stop
                return;
            }

            try {
                // GPS updates are requested at most every 10000 ms and only after a move of at
                // least 10 m; any exception is printed and the remaining steps still run.
                ArFragment.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 10.0F, ArFragment);   //register for gps location updates
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The passive provider's last fix is stored in MetroState and passed straight to
            // onLocationChanged, so distances can be shown before the first GPS update;
            // getLastKnownLocation can return null, and that null is passed on as is.
            MetroState.currentLocation = ArFragment.locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            ArFragment.onLocationChanged(MetroState.currentLocation);

            try {
                // cameraHolder is null on the first resume and after every pauseTab(3), so a new
                // preview is made then; otherwise the existing one is kept.
                if(ArFragment.cameraHolder == null) {
                    ArFragment.cameraHolder = new CameraPreview(ArFragment.getActivity().getBaseContext(), 0);
                    ArFragment.overlayLayer.addView(ArFragment.cameraHolder);

                    ArFragment.overlayLayer.bringChildToFront(ArFragment.compassContainer);
                    // Markers are brought forward after the compass, so they end up drawn above
                    // both the camera preview and the compass.
                    ArFragment.overlayLayer.bringChildToFront(ArFragment.markerContainer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public final void onStart() {
        super.onStart();
        // Registers with EventBus so onMessageEvent receives posts. onStop undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // pauseTab acts only for tab 3, so pausing while another tab is current undoes nothing
        // here.
        pauseTab(this.currentTab);
    }
    @Override
    public final void onResume() {
        super.onResume();
        resumeTab(currentTab);
    }
}
