/*
 * Shows places from the app database as markers on a map. The map is either a Google map inside an
 * interactive info-window fragment, or a mapsforge view that renders the offline.map file from the
 * app's files directory. updateMapMode picks the mode from MyApplication.offlineMapPerf, builds
 * the offline view on first use and swaps which map is visible. showRoute then clears and redraws
 * the markers, guarded by routeInProgress, and records them in markerMap (Google) or overlayMap
 * (offline). Taps open a popup: onMarkerClick on the Google map, showOfflinePopup on the offline
 * map, where onChange keeps the bubble pinned as the map moves. EventBus events for location,
 * offline download and favourites adjust this state between onStart and onStop.
 */
package com.dordafen.travel;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.appolica.interactiveinfowindow.InfoWindow;
import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment;
import com.dordafen.metro.PositionOverlayLayer;
import com.dordafen.metro.TapRendererLayer;
import com.dordafen.travel.seoul.R;
import com.google.android.gms.internal.ads.ec;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.appbar.AppBarLayout;

import delegates.MarkerDelegate;
import markers.StationLayerMarker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.LatLongUtils;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.model.common.Observer;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;

public class TabMap extends Fragment implements InfoWindowManager.WindowShowListener, GoogleMap.OnMarkerClickListener, Observer {

    /**
     * Loaded from the "news_subchapters" data value the first time showRoute filters by
     * subchapter, then reused on later calls without being read again.
     */
    public JSONArray newsSubchapters;
    /**
     * Speech bubble for the offline map, created together with mapView in updateMapMode; it stays
     * null until an offline map has been built, which is why showOfflinePopup checks it first.
     */
    public SpeechBubbleView popupView;
    /**
     * Taken from the info-window fragment in onActivityCreated; it shows and hides the Google-map
     * popups in onMarkerClick.
     */
    public InfoWindowManager infoWindowController;
    /**
     * While null, "location" events are ignored entirely, including the one-time centering of the
     * offline map.
     */
    public PositionOverlayLayer positionOverlay;
    /**
     * Tile renderer over offline.map, created once when the offline view is first built.
     */
    public TapRendererLayer routeLayer;

    public MyApplication app;
    public View rootView;
    /**
     * Null until set after the asynchronous map load. updateMapMode checks it, while showRoute and
     * onMarkerClick expect it to be present.
     */
    public GoogleMap googleMap = null;
    /**
     * Created lazily on the first switch into offline mode, and only when offline.map has a usable
     * length; onDestroy releases it.
     */
    public MapView mapView = null;
    public Context context;
    public Button mapButton;
    public Button satelliteButton;
    public Button offlineButton;
    public MapInfoWindowFragment infoFragment;
    /**
     * The Google-map info window currently shown; it is hidden before a new one replaces it.
     */
    public InfoWindow popupState;
    /**
     * Makes the first location fix center the offline map once; later fixes only move the position
     * overlay.
     */
    public boolean centeredOnLocation = false;

    /**
     * False when the tab shows a single chapter or place: showRoute then uses chapterId or
     * stationId, and refreshLayout hides the app bar.
     */
    public boolean showAll = true;
    /**
     * Either a numeric chapter id, which showRoute parses as an integer, or "sos", which switches
     * every drawing and popup path to the emergency markers.
     */
    public String chapterId = null;
    /**
     * With showAll false, showRoute shows only this place. In sos mode a value such as "3" limits
     * showSosRoute to that group, and a non-null value also hides the popup arrow.
     */
    public String stationId = null;
    /**
     * Maps each listed place id to the chapter id it came from, as text; a place bound to several
     * chapters keeps the last one processed.
     */
    public final HashMap newsChapterIds = new HashMap<String, String>();
    /**
     * Subchapter objects of the chapter shown, in key iteration order; index i here matches
     * subchapterTitles and subchapterChecked.
     */
    public JSONArray subchapters = new JSONArray();
    public ArrayList subchapterTitles;
    /**
     * showRoute reads the first five flags, mapping indexes 0 to 4 to chapter ids 2, 3, 4, 5 and
     * 9; the "mapfav" event sets the first six.
     */
    public final boolean[] categoryFilters = new boolean[]{true, true, true, true, false, false, false, false, false, false, false};
    public boolean favoritesOnly = false;
    public boolean satelliteMode = false;
    public boolean offlineMode = false;
    /**
     * Google markers keyed by place id, emptied together with googleMap.clear() at the start of
     * each showRoute.
     */
    public final HashMap markerMap = new HashMap();
    /**
     * Offline layers keyed by place id, or by "sos<group>.<index>" for emergency markers;
     * showRoute removes every one from the map before emptying the map.
     */
    public final HashMap overlayMap = new HashMap();
    /**
     * Once set, showRoute returns at once until a mode switch, the "mapfav" event or a drawing
     * failure clears it, so markers are drawn once per reset.
     */
    public boolean routeInProgress = false;
    /**
     * Indexed like subchapters; a chapter with more than twelve subchapters throws at index 12,
     * which showRoute's outer catch logs before clearing routeInProgress.
     */
    public boolean[] subchapterChecked = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false};

    /**
     * Shared listener for the offline bubble; showOfflinePopup stores the tapped layer's tag on
     * the bubble layout before showing it.
     */
    public final TabActionListener clickListener = new TabActionListener(this, 0);
    /**
     * isActive is true while the map tab is the one shown; needsRefresh is set by onShown and
     * cleared when the active tab is left.
     */
    public boolean isActive = false;
    public boolean needsRefresh = false;
    /**
     * While set, a tap on the offline popup opens no article. Nothing sets it yet.
     */
    public String selectionMode = null;

    // shows the offline-map popup above the tapped layer marker
    public static void showOfflinePopup(TabMap tab, StationLayerMarker layer) {
        // Without a bubble (no offline view yet) or in sos mode, a tap on a layer shows nothing.
        if (tab.popupView != null) {
            String chapter = tab.chapterId;
            if (chapter == null || !chapter.equals("sos")) {
                try {
                    // The layer tag is the place id written in showRoute, so it reads back the
                    // same article.
                    PlaceItem item = tab.app.getDatabase().getArticle(layer.tag);
                    // Only places with a non-zero shown flag open the popup.
                    if (item.shown != null && item.shown != 0) {
                        item.updateDistance(MyApplication.lastLocation);
                        tab.popupView.setTitle(item.name);
                        tab.mapView.getModel().mapViewPosition.animateTo(new LatLong(item.latitude, item.longitude));
                        tab.popupView.setKm(tab.app.formatDistance(item.distanceMeters));
                        tab.popupView.position = new LatLong(item.latitude, item.longitude);
                        // The bubble's left margin centers it on the point and its top margin puts
                        // its bottom edge on the point. For example, a point at (400, 600) with a
                        // 300 by 125 px bubble gives margins of 250 and 475; onChange repeats this
                        // after the map animation moves the point.
                        Point pp = tab.mapView.getMapViewProjection().toPixels(tab.popupView.position);
                        int w = tab.popupView.outerLayout.getWidth();
                        int h = tab.popupView.outerLayout.getHeight();
                        tab.popupView.layoutParams.setMargins((int) pp.x - w / 2, (int) pp.y - h, 0, 0);
                        tab.popupView.setLayoutParams(tab.popupView.layoutParams);
                        tab.popupView.show();
                        // The tag lets the shared click listener tell which place's bubble was
                        // tapped.
                        tab.popupView.bubbleLayout.setTag(layer.tag);
                    }
                } catch (Exception e) {
                    // A missing article or field leaves the bubble as it was.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view inflated in onCreateView is already attached here, so lookups by id on it
        // succeed.
        rootView = getView();
        this.app = (MyApplication)requireContext().getApplicationContext();

        // look up the info window fragment
        infoFragment = (MapInfoWindowFragment) getChildFragmentManager()
                .findFragmentById(R.id.infoWindowMap);
        // retrieve the info window controller from the info window fragment
        infoWindowController = infoFragment.v0;
        infoWindowController.enabled = true;
        SupportMapFragment supportMapFragment = (SupportMapFragment) infoFragment.getChildFragmentManager()
                .findFragmentById(R.id.mapFragment);
        // The Google map arrives later through MapReadyListener, so googleMap stays null until
        // that callback.
        supportMapFragment.getMapAsync(new MapReadyListener(this));
        infoWindowController.showListener = TabMap.this;
        infoWindowController.eventHandler = new MainEventHandler(7, this);

        context = requireContext();

        // Each TabActionListener gets its own action code: 1 filter, 2 center, 3 to 5 the three
        // map-mode buttons.
        ImageButton bt = (ImageButton) rootView.findViewById(R.id.filter);
        bt.setOnClickListener(new TabActionListener(this, 1));

        // center button
        bt = (ImageButton) rootView.findViewById(R.id.loc);
        bt.setOnClickListener(new TabActionListener(this, 2));

        mapButton = (Button) rootView.findViewById(R.id.map);
        mapButton.setOnClickListener(new TabActionListener(this, 3));

        satelliteButton = (Button) rootView.findViewById(R.id.satellite);
        satelliteButton.setOnClickListener(new TabActionListener(this, 4));

        offlineButton = (Button) rootView.findViewById(R.id.offline);
        offlineButton.setOnClickListener(new TabActionListener(this, 5));

        // With no active network and a downloaded map, the offline button is tapped in code, so
        // the mode switch runs through the same path as a user tap.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
        if (!isConnected && app.hasOfflineMap()) {
            offlineButton.performClick();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_tab_map, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop. The two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Must mirror onStart so the bus holds no reference to a stopped fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // releases the offline map: the frame-buffer observer, then the layers with their tile
        // cache and map file
        if (mapView != null) {
            // The observer is removed before destroyAll, so onChange is not called on a view whose
            // layers are being released.
            mapView.getModel().frameBufferModel.removeObserver(this);
            mapView.destroyAll();
        }
    }

    // entering the map tab redraws the map mode and, through showRoute's guard, its markers
    public final void onShown() {
        isActive = true;
        needsRefresh = true;
        // mapButton is only set in onActivityCreated, so an earlier call just records the flags.
        if (mapButton != null)
            refreshLayout();
    }

    @Override
    public final void c() {

    }

    @Override
    public final void j() {

    }

    @Override
    public final void d() {

    }

    @Override
    public final void k() {

    }

    /**
     * offlineMapPerf selects the mode: 0 normal Google map (type 1), 1 Google map type 4, 2
     * offline mapsforge. Values of 3 or more wrap to 0, and 2 without an offline map also falls
     * back to 0. All three buttons are reset to their plain style before the chosen one is
     * highlighted.
     */
    public final void updateMapMode() {

        // Captured so a switch into or out of offline mode can be detected after the switch below.
        boolean lastForSatellite = satelliteMode;
        // 3 modes
        if (MyApplication.offlineMapPerf >=3)
            MyApplication.offlineMapPerf = 0;
        // if we want offline map but we don't have one, reset
        if (MyApplication.offlineMapPerf == 2 && !app.hasOfflineMap()) {
            MyApplication.offlineMapPerf = 0;
        }
        mapButton.setBackgroundResource(R.drawable.button_map_left);
        satelliteButton.setBackgroundResource(R.drawable.button_map_middle);
        offlineButton.setBackgroundResource(R.drawable.button_map_right);
        mapButton.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        satelliteButton.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        offlineButton.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        switch (MyApplication.offlineMapPerf) {
            case 0:
                if (googleMap != null)
                    googleMap.setMapType(1);
                satelliteMode = false;
                mapButton.setBackgroundResource(R.drawable.button_map_left_active);
                mapButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                if (googleMap != null)
                    googleMap.setMapType(4);
                satelliteMode = false;
                satelliteButton.setBackgroundResource(R.drawable.button_map_middle_active);
                satelliteButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                satelliteMode = true;
                offlineButton.setBackgroundResource(R.drawable.button_map_right_active);
                offlineButton.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
        // The marker set belongs to the previous map, so clearing the guard lets the next
        // showRoute redraw on the new one.
        if (lastForSatellite != satelliteMode) {
            // toggled, reset
            routeInProgress = false;
        }
        // Rebuilds when the mode flips, and also when offline is wanted but no view exists yet,
        // for example after an earlier attempt found no map file.
        if (satelliteMode != offlineMode || (satelliteMode && mapView == null)) {
            offlineMode = satelliteMode;
            if (!offlineMode) {
                infoFragment.getView().setVisibility(View.VISIBLE);
                if (mapView != null)
                    mapView.setVisibility(View.GONE);
            } else {
                if (mapView == null) {

                    routeInProgress = false;

                    File f = new File(context.getFilesDir().getPath(), "offline.map");
                    f.length();
                    long length = f.length();
                    // An empty or missing file has length 0; in that case, or above
                    // Integer.MAX_VALUE, mapView stays null and the offline branch only hides the
                    // Google map.
                    if (length < 1 || length > Integer.MAX_VALUE) {
                        Log.d("map", "createOfflineMap: no map");
                    } else {
                        // The graphic factory has to exist before any mapsforge view or bitmap is
                        // created.
                        AndroidGraphicFactory.createInstance((Application) MyApplication.appContext);
                        FrameLayout mapL = (FrameLayout) rootView.findViewById(R.id.maps);
                        mapView = new MapView(getContext());
                        mapL.addView(mapView);
                        mapView.setZoomLevelMin((byte) 8);
                        // From here on, every frame-buffer change calls onChange to reposition the
                        // bubble.
                        mapView.getModel().frameBufferModel.addObserver(this);
                        try {
                            mapView.setClickable(true);
                            mapView.getMapScaleBar().setVisible(false);
                            mapView.setBuiltInZoomControls(false);

                            popupView = new SpeechBubbleView(context);
                            popupView.bubbleLayout.setClickable(true);
                            popupView.bubbleLayout.setOnClickListener(clickListener);


                            // The bubble is 300 by 125 dp, converted to pixels for this screen,
                            // and lives in the same FrameLayout above the map, hidden until a tap.
                            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, getResources().getDisplayMetrics());
                            popupView.layoutParams = new FrameLayout.LayoutParams(width, height);
                            mapL.addView(popupView, popupView.layoutParams);
                            popupView.setVisibility(View.GONE);

                            // The tile cache named "mapcache" is sized from the view's tile size,
                            // a screen ratio of 1 and the frame buffer's overdraw factor.
                            TileCache tileCache = AndroidUtil.createTileCache(context, "mapcache",
                                    mapView.getModel().displayModel.getTileSize(), 1f,
                                    mapView.getModel().frameBufferModel.getOverdrawFactor());
                            MapFile mapFile = new MapFile(f);

                            routeLayer = new TapRendererLayer(this, tileCache, mapFile,
                                    mapView.getModel().mapViewPosition, AndroidGraphicFactory.INSTANCE, 1);
                            routeLayer.setXmlRenderTheme(InternalRenderTheme.DEFAULT);
                            mapView.getLayerManager().getLayers().add(routeLayer);
                            // The offline map opens centered on the configured LOCATION_LAT and
                            // LOCATION_LON at zoom 8, the lowest zoom allowed above.
                            mapView.setCenter(new LatLong(MyApplication.config.getDouble("LOCATION_LAT"), MyApplication.config.getDouble("LOCATION_LON")));
                            mapView.setZoomLevel((byte) 8);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The two maps are never shown together: entering offline mode hides the Google
                // fragment.
                infoFragment.getView().setVisibility(View.GONE);
                if (mapView != null)
                    mapView.setVisibility(View.VISIBLE);
            }
            // A bubble left from the other mode would point at a stale position, so any mode
            // change hides it.
            if (popupView != null)
                popupView.setVisibility(View.GONE);
        }

        // The Handler uses this thread's looper and runs ActionRunnable with code 10 300 ms after
        // the mode has been applied.
        new Handler().postDelayed(new ActionRunnable(10, TabMap.this), 300);
    }


    public final void refreshLayout () {

        // Nothing here makes the app bar visible again once showAll is false.
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
        if (!showAll)
            appBarLayout.setVisibility(View.GONE);

        updateMapMode();
    }



    /**
     * Rebuilds all markers for the current filters. Order: the guard, clearing old markers, sos
     * delegation, single-place mode, building the chapter list, then a marker per place and
     * fitting the camera to their bounds.
     */
    public final void showRoute() {

        Log.e("map", "showRoute");

        if (routeInProgress)
            return;

        routeInProgress = true;

        Log.e("map", "showRoute start");

        // Offline layers have to be removed one by one, while googleMap.clear() drops every Google
        // marker at once.
        if (offlineMode) {
            for (Iterator iter = overlayMap.keySet().iterator(); iter.hasNext();) {
                String k = (String) iter.next();
                StationLayerMarker v = (StationLayerMarker) overlayMap.get(k);
                mapView.getLayerManager().getLayers().remove(v);
            }
            overlayMap.clear();
        } else {
            googleMap.clear();
            markerMap.clear();
        }

        if (chapterId != null && chapterId.equals("sos")) {
            showSosRoute();
            // showSosRoute clears the guard when it finishes, so it is set again to keep a further
            // call from redrawing.
            routeInProgress = true;
            return;
        }

        // Keyed by chapter id. A missing or invalid value leaves an empty object, so the later
        // lookup of a chapter throws and the outer catch ends the call.
        JSONObject chapters = new JSONObject();
        try {
            String s = app.getDatabase().readDataValue("chapters");
            if (s != null)
                chapters = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each binding links a chapter_id to a news_id; these links decide which places each
        // chapter shows.
        JSONArray bindings = new JSONArray();
        try {
            String s = app.getDatabase().readDataValue("bindings");
            if (s != null)
                bindings = new JSONArray(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Resources r = context.getResources();
        int favMarkerId = R.drawable.fav_icon;
        BitmapDescriptor favIcon = o4_2.e(favMarkerId);
        Drawable favDrawable = r.getDrawable(favMarkerId);
        ArrayList chapterIds = new ArrayList();

        // Collects every marker position so the camera can later fit all of them.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (stationId != null && !showAll) {
            try {
                PlaceItem item = app.getDatabase().getArticle(stationId);
                // A hidden place, or one at exactly 0,0, returns here with the guard still set, so
                // no marker appears until it is reset.
                if (item.shown == null || item.shown == 0)
                    return;
                if (item.latitude == 0 && item.longitude == 0)
                    return;
                String cTitle = chapters.getJSONObject(chapterId).getString("chapter_url");
                // The icon drawable is named after the chapter's chapter_url plus "_icon"; if none
                // exists the id is 0, getDrawable throws and the catch below logs it.
                int markerId = r.getIdentifier(cTitle+"_icon","drawable", context.getPackageName());
                BitmapDescriptor marker = o4_2.e(markerId);
                Drawable markerDrawable = r.getDrawable(markerId);


                if (!offlineMode) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position = new LatLng(item.latitude, item.longitude);
                    markerOptions.title = item.name;
                    if (MyApplication.getFavoriteArticles().contains(stationId)) {
                        markerOptions.icon = favIcon;
                    } else {
                        markerOptions.icon = marker;
                    }
                    // The snippet carries the place id, which onMarkerClick reads back to load the
                    // article.
                    markerOptions.snippet = stationId;
                    Marker markerObj = googleMap.addMarker(markerOptions);
                    markerMap.put(stationId, markerObj);
                }

                builder.include(new LatLng(item.latitude, item.longitude));
                if (offlineMode) {
                    Bitmap bmp;
                    if (MyApplication.getFavoriteArticles().contains(stationId)) {
                        bmp = AndroidGraphicFactory.convertToBitmap(favDrawable);
                    } else {
                        bmp = AndroidGraphicFactory.convertToBitmap(markerDrawable);
                    }
                    StationLayerMarker layer = new StationBitmapLayer(this, new LatLong(item.latitude, item.longitude), bmp, -bmp.getHeight() / 2, 0);
                    // The tag is the place's id as text and is the key used in overlayMap.
                    layer.tag = ""+item.id;
                    mapView.getLayerManager().getLayers().add(layer);
                    overlayMap.put(layer.tag, layer);
                    // A single offline place is centered at zoom 16 rather than fitted to bounds.
                    mapView.getModel().mapViewPosition.setCenter(new LatLong(item.latitude, item.longitude));
                    mapView.getModel().mapViewPosition.setZoomLevel((byte) 16, false);
                }

                CameraUpdate zoom = m0_2.y(new LatLng(item.latitude, item.longitude), 16);
                googleMap.moveCamera(zoom);

            } catch(Exception e) {
                e.printStackTrace();
            }

            routeInProgress = true;
            return;
        }

        if (chapterId != null && !showAll) {
            // The chapter id must be numeric here, since bindings are compared as integers.
            chapterIds.add(Integer.parseInt(chapterId));
            JSONObject schapters = new JSONObject();
            try {
                String s = app.getDatabase().readDataValue("subchapters");
                if (s != null)
                    schapters = new JSONObject(s);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Titles and objects are rebuilt together so their indexes stay aligned with
            // subchapterChecked.
            subchapterTitles = new ArrayList<>();
            subchapters = new JSONArray();
            try {
                final Iterator<String> itr = schapters.keys();
                while (itr.hasNext()) {
                    final String key = itr.next();
                    JSONObject subchapter = schapters.getJSONObject(key);
                    if (subchapter.getString("chapter_id").equals(chapterId)) {
                        subchapters.put(subchapter);
                        subchapterTitles.add(app.getLocalizedString("subchapter_title", subchapter));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }  else {
            // For example, filters starting true, false, true, false, false give chapter ids [2,
            // 4].
            if (categoryFilters[0])
                chapterIds.add(2);
            if (categoryFilters[1])
                chapterIds.add(3);
            if (categoryFilters[2])
                chapterIds.add(4);
            if (categoryFilters[3])
                chapterIds.add(5);
            if (categoryFilters[4])
                chapterIds.add(9);
        }

        try {

            Log.e("map", "poi start");

            for (final Object id : chapterIds) {
                String cTitle = chapters.getJSONObject(id.toString()).getString("chapter_url");
                int markerId = r.getIdentifier(cTitle+"_icon","drawable", context.getPackageName());
                BitmapDescriptor marker = o4_2.e(markerId);
                Drawable markerDrawable = r.getDrawable(markerId);
                ArrayList stationIds = new ArrayList();
                for (int b = 0; b < bindings.length(); b++) {
                    JSONObject binding = bindings.getJSONObject(b);
                    // chapterIds holds Integers, so the cast unboxes for the comparison with the
                    // binding's chapter_id.
                    if (binding.getInt("chapter_id") == (Integer)id) {
                        stationIds.add(binding.getString("news_id"));
                    }
                }

                // subchapters is only refilled in single-chapter mode, but it keeps its last
                // contents, so later calls still filter if it is non-empty.
                if (subchapters.length() > 0) {
                    // if subchapter filters active
                    if (newsSubchapters == null) {
                        newsSubchapters = new JSONArray();
                        try {
                            String s = app.getDatabase().readDataValue("news_subchapters");
                            if (s != null)
                                newsSubchapters = new JSONArray(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList subchapterIds = new ArrayList();
                    if (subchapters.length() > 0) {

                        for (int sc = 0; sc < subchapters.length(); sc++) {
                            if (subchapterChecked[sc])
                                subchapterIds.add(subchapters.getJSONObject(sc).getInt("subchapter_id"));
                        }
                    }

                    // filter by selected subchapters
                    if (subchapterIds.size() != 0) {
                        ArrayList newStationIds = new ArrayList();
                        for (int sc = 0; sc < newsSubchapters.length(); sc++) {
                            JSONObject s = newsSubchapters.getJSONObject(sc);
                            if (stationIds.contains(s.getString("news_id")) && subchapterIds.contains(s.getInt("subchapter_id"))) {
                                newStationIds.add(s.getString("news_id"));
                            }
                        }
                        stationIds = newStationIds;
                    }
                }

                for (final Object id2 : stationIds) {

                    String newsId = (String)id2;

                    if (favoritesOnly && !MyApplication.getFavoriteArticles().contains(newsId)) {
                        continue;
                    }
                    PlaceItem item = app.getDatabase().getArticle(newsId);
                    // The chapter is recorded before the visibility checks, so hidden places are
                    // mapped too.
                    newsChapterIds.put(newsId, ""+id);

                    // Places with a null or zero shown flag, or lying at exactly 0,0, get no marker.
                    if (item.shown == null || item.shown == 0)
                        continue;
                    if (item.latitude == 0 && item.longitude == 0)
                        continue;

                    if (!offlineMode) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position = new LatLng(item.latitude, item.longitude);
                        markerOptions.title = item.name;
                        if (MyApplication.getFavoriteArticles().contains(newsId)) {
                            markerOptions.icon = favIcon;
                        } else {
                            markerOptions.icon = marker;
                        }
                        markerOptions.snippet = newsId;
                        Marker markerObj = googleMap.addMarker(markerOptions);

                        // A place listed twice gets two Google markers, and the map keeps the
                        // later one.
                        markerMap.put(newsId, markerObj);
                    }

                    builder.include(new LatLng(item.latitude, item.longitude));
                    if (offlineMode) {
                        Bitmap bmp;
                        if (MyApplication.getFavoriteArticles().contains(newsId)) {
                            bmp = AndroidGraphicFactory.convertToBitmap(favDrawable);
                        } else {
                            bmp = AndroidGraphicFactory.convertToBitmap(markerDrawable);
                        }
                        StationLayerMarker layer = new StationBitmapLayer(this, new LatLong(item.latitude, item.longitude), bmp, -bmp.getHeight() / 2, 1);
                        layer.tag = ""+item.id;
                        // Layers are keyed by the id string. Only the first place with a
                        // given id value gets a layer, and later places sharing that value
                        // are not added.
                        if (!overlayMap.containsKey(layer.tag)) {
                            mapView.getLayerManager().getLayers().add(layer);
                            overlayMap.put(layer.tag, layer);
                        }

                    }

                }
            }
            Log.e("map", "poi end");

            // build() throws when no position was included, for example when every place is
            // filtered out; the outer catch then clears the guard.
            LatLngBounds bounds = builder.build();
            LatLng southwest = bounds.southwest;
            LatLng northeast = bounds.northeast;

            if (!offlineMode) {
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());

                try {
                    // The arguments are the root view's width, its height less four margins, and
                    // the margin itself; at 2x density the margin is 70 px, so a 1080 by 1920 px
                    // view gives 1080 by 1640.
                    CameraUpdate zoom = m0_2.x(bounds, rootView.getWidth(), rootView.getHeight()-margin*4, margin);
                    googleMap.animateCamera(zoom);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the guard lets the next showRoute try again after the camera call
                    // fails.
                    routeInProgress = false;
                    Log.e("map", "e1");
                }

            }

            if (offlineMode) {
                // Zero span in latitude or longitude, as with a single place, cannot be fitted by
                // zoom, so the northeast corner is centered at zoom 16 instead.
                if (northeast.latitude == southwest.latitude || northeast.longitude == southwest.longitude) {
                    mapView.getModel().mapViewPosition.setCenter(new LatLong(northeast.latitude, northeast.longitude));
                    mapView.getModel().mapViewPosition.setZoomLevel((byte) 16, false);
                } else {
                    BoundingBox bb = new BoundingBox(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude);
                    Dimension dim = mapView.getModel().mapViewDimension.getDimension();
                    // The zoom is chosen so the bounds fit the current view dimension at the
                    // display's tile size.
                    MapPosition mp = new MapPosition(bb.getCenterPoint(), LatLongUtils.zoomForBounds(dim, bb, mapView.getModel().displayModel.getTileSize()));
                    mapView.getModel().mapViewPosition.setMapPosition(mp);

                    bb = new BoundingBox(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while drawing clears the guard so a later call redraws from scratch.
            routeInProgress = false;
            Log.e("map", "e2");
        }

        Log.e("map", "showRoute end");
    }

    @Override
    public final void onMarkerClick(Marker marker) {

        // The zoom is truncated to an integer. The camera is then moved north by 90 / 2^zoom
        // degrees, about 0.088 at zoom 10, so the marker sits below the center, leaving room for
        // the window above it.
        int mZoomLevel = (int) googleMap.getCameraPosition().zoom;
        double shiftLatDegrees = (90.0 / (Math.pow(2.0, mZoomLevel)));
        final CameraUpdate cameraUpdate = m0_2.y(
                new LatLng(marker.getPosition().latitude + shiftLatDegrees, marker.getPosition().longitude),
                mZoomLevel);
        googleMap.animateCamera(cameraUpdate);

        if (popupState != null) {
            infoWindowController.hide(infoWindowController.container, popupState, false);
        }

        // Emergency markers carry no snippet and open no popup; the camera still moves to them.
        if (chapterId != null && chapterId.equals("sos")) {
            return;
        }

        // The snippet set in showRoute is the place id; a hidden place ends here without a window.
        PlaceItem item = app.getDatabase().getArticle(marker.getSnippet());
        if (item.shown == null || item.shown == 0)
            return;

        final InfoWindow.MarkerSpecification options = new InfoWindow.MarkerSpecification(50);
        TravelInfoWindowFragment data = new TravelInfoWindowFragment();
        popupState = new InfoWindow(marker, options, data);
        infoWindowController.show(popupState);

        // read the marker title from its delegate
        String title;
        try {
            ec delegate = (MarkerDelegate) marker.delegate;
            Parcel parcel = delegate.a0(delegate.I1(), 6);
            title = parcel.readString();
            parcel.recycle();
        } catch (RemoteException e) {
            // The remote failure is rethrown unchecked, so it propagates out of the click
            // callback.
            throw new RuntimeRemoteException(e);
        }
        ((TravelInfoWindowFragment)popupState.content).titleView.setText (title);

        // The distance is measured from the last known location at the moment of the tap.
        item.updateDistance(MyApplication.lastLocation);

        ((TravelInfoWindowFragment)popupState.content).kmView.setText(app.formatDistance(item.distanceMeters));
        int kmViewVisibility;
        // An empty formatted distance hides the view instead of showing a blank line.
        if (((TravelInfoWindowFragment)popupState.content).kmView.getText() != null && ((TravelInfoWindowFragment)popupState.content).kmView.getText().length() > 0) {
            kmViewVisibility = View.VISIBLE;
        } else {
            kmViewVisibility = View.GONE;
        }
        ((TravelInfoWindowFragment)popupState.content).kmView.setVisibility(kmViewVisibility);

        try {
            // The image path is BASE_URL plus "/uploads/i/i/" plus item.image. A missing
            // BASE_URL key skips the image load.
            String url = MyApplication.config.getString("BASE_URL") + "/uploads/i/i/" + item.image;
            Picasso.get()
                    .load(url).into(((TravelInfoWindowFragment)popupState.content).imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With a single place shown, the arrow is hidden.
        if (stationId != null)
            ((TravelInfoWindowFragment)popupState.content).arrowView.setVisibility(View.GONE);

        ((TravelInfoWindowFragment)popupState.content).popupLayout.setOnClickListener(new app.core.ItemClickListener(this, 6, item));
    }



    /**
     * Draws the emergency markers for groups "1" to "6" from the "sos" data value, each with an
     * icon taken from iconNames by group number (index 0 is never used). In offline mode it adds
     * layers as well, then fits both maps to the bounds of all points.
     */
    public final void showSosRoute() {
        String[] iconNames = new String[]{"","police","medical_emergency","fire","tourist_police","immigration","lost_and_found"};

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLngBounds bounds;

        JSONObject sos = new JSONObject();

        try {
            String sosJson = app.getDatabase().readDataValue("sos");
            if (sosJson != null)
                sos = new JSONObject(sosJson);

            for (int s = 1; s <= 6; s++) {

                // A non-empty stationId keeps only the group whose number equals it, such as "3".
                if (stationId != null && stationId.length() > 0 && !stationId.equals(""+s))
                    continue;

                // A missing group or "markers" array throws; the catch below clears the guard and
                // returns without moving either map.
                final JSONArray markersList = sos.getJSONObject(s+"").getJSONArray("markers");
                Resources r = context.getResources();
                int markerId = r.getIdentifier(iconNames[s]+"_icon","drawable", context.getPackageName());
                BitmapDescriptor marker = o4_2.e(markerId);
                Drawable markerDrawable = r.getDrawable(markerId);
                for (int i = 0; i < markersList.length(); i++) {

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position = new LatLng(
                            markersList.getJSONObject(i).getDouble("lat"),
                            markersList.getJSONObject(i).getDouble("lon"));
                    markerOptions.icon = marker;
                    // These markers get no title or snippet, so onMarkerClick opens no window for
                    // them.
                    googleMap.addMarker(markerOptions);

                    if (offlineMode) {
                        Bitmap bmp = AndroidGraphicFactory.convertToBitmap(markerDrawable);

                        StationLayerMarker layer = new StationBitmapLayer(this, new LatLong(
                                markersList.getJSONObject(i).getDouble("lat"),
                                markersList.getJSONObject(i).getDouble("lon")), bmp, -bmp.getHeight() / 2, 2);
                        mapView.getLayerManager().getLayers().add(layer);
                        // tracked so that showRoute removes them before a redraw
                        overlayMap.put("sos" + s + "." + i, layer);

                    }

                    builder.include(new LatLng(
                            markersList.getJSONObject(i).getDouble("lat"),
                            markersList.getJSONObject(i).getDouble("lon")));
                }
            }

            // Throws when no point was included, for example when stationId matches no group, and
            // ends in the catch below.
            bounds = builder.build();

        } catch (Exception e) {
            e.printStackTrace();
            routeInProgress = false;
            return;
        }

        LatLng southwest = bounds.southwest;
        LatLng northeast = bounds.northeast;

        try {
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());

            try {
                CameraUpdate zoom = m0_2.x(bounds, rootView.getWidth(), rootView.getHeight()-margin*4, margin);
                googleMap.animateCamera(zoom);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (offlineMode) {
                BoundingBox bb = new BoundingBox(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude);
                Dimension dim = mapView.getModel().mapViewDimension.getDimension();
                MapPosition mp = new MapPosition(bb.getCenterPoint(), LatLongUtils.zoomForBounds(dim, bb, mapView.getModel().displayModel.getTileSize()));
                mapView.getModel().mapViewPosition.setMapPosition(mp);
                bb = new BoundingBox(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude);
                // The offline map is also limited to these bounds, so it cannot be panned away
                // from the emergency markers.
                mapView.getModel().mapViewPosition.setMapLimit(bb);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared at the end; showRoute sets it again after this call.
        routeInProgress = false;
    }


    @Override
    public final synchronized void onChange() {
        // Frame-buffer changes are reported on mapsforge's layer thread; the views are moved on the
        // main thread.
        if (!AndroidUtil.currentThreadIsUiThread()) {
            mapView.post(this::onChange);
            return;
        }
        // position stays null until showOfflinePopup has run once; the margins are computed as
        // there, so the bubble follows its point as the map pans or zooms.
        if (popupView.position != null) {
            Point pp = mapView.getMapViewProjection().toPixels(popupView.position);
            int w = popupView.outerLayout.getWidth();
            int h = popupView.outerLayout.getHeight();
            popupView.layoutParams.setMargins((int) pp.x - w / 2, (int) pp.y - h, 0, 0);
            popupView.setLayoutParams(popupView.layoutParams);
        }
    }


    /**
     * Delivered on the main thread, so the views and state can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent se) {

        String ev = se.action;

        if (ev.equals("location")) {
            if (positionOverlay != null) {
                positionOverlay.setPosition(MyApplication.lastLocation.getLatitude(), MyApplication.lastLocation.getLongitude(), MyApplication.lastLocation.getAccuracy());
                // Only the first fix recenters the offline map, at zoom 16; later fixes leave the
                // user's view alone.
                if (mapView != null && !centeredOnLocation) {
                    mapView.getModel().mapViewPosition.setCenter(new LatLong(MyApplication.lastLocation.getLatitude(), MyApplication.lastLocation.getLongitude()));
                    mapView.getModel().mapViewPosition.setZoomLevel((byte) 16, false);
                    centeredOnLocation = true;
                }

            }
        }

        if (ev.equals("offline-downloaded")) {
            // A finished download switches to the offline map through the same path as tapping its
            // button.
            if (app.hasOfflineMap())
                offlineButton.performClick();

        }

        if (ev.equals("mapfav")) {
            // Shows only favourites across the first six categories; clearing the guard lets the
            // next showRoute redraw, which this handler does not call itself.
            routeInProgress = false;
            favoritesOnly = true;
            categoryFilters[0] = true;
            categoryFilters[1] = true;
            categoryFilters[2] = true;
            categoryFilters[3] = true;
            categoryFilters[4] = true;
            categoryFilters[5] = true;
        }

    }
}
