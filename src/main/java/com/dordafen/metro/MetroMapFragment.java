/*
 * Shows the metro network either on a Google map or, in offline mode, on a Mapsforge map read from
 * a local file, and drives the station popups, the bottom sliding detail panel and the route view
 * around them. Station data comes from the JSON held in MetroState.metroData. drawStationMarkers
 * rebuilds the markers from it, plus the bitmap layers when offline, and dims stations that are
 * not on the selected route alternative. A marker tap runs through showStationInfo, and an offline
 * layer uses showStationFromLayer; both end in showStationDetails, which fills and opens the
 * panel. String messages delivered over EventBus between onStart and onStop trigger redraws, route
 * resets and location work. GPS fixes land in MetroState.currentLocation for distance display, and
 * the offline map is built lazily the first time offline mode is applied.
 */
package com.dordafen.metro;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.appolica.interactiveinfowindow.InfoWindow;
import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment;
import com.dordafen.travel.StationBitmapLayer;
import markers.StationLayerMarker;
import com.dordafen.travel.seoul.R;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.LatLongUtils;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.model.common.Observer;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;

public class MetroMapFragment extends Fragment implements InfoWindowManager.WindowShowListener, GoogleMap.OnMarkerClickListener, ActivityCompat.OnRequestPermissionsResultCallback, LocationListener, Observer {

    public static final int NO_INDEX;

    /**
     * Set when drawStationMarkers fails; an "openonmap" message then waits 500 ms instead of 2500
     * ms before acting on its station.
     */
    public boolean hasError = false;
    /**
     * Shared singleton; most station and route data is read through MetroState's static fields
     * such as metroData, currentLocation and selectedIndex.
     */
    public final MetroState metroState = MetroState.getInstance();

    public View rootView;

    /**
     * False until the first redraw fits the camera to the stations. updateOfflineMode clears it
     * again when it builds the offline map, so that map gets its own fit on the next redraw.
     */
    public boolean boundsFitted = false;

    public GoogleMap googleMap = null;
    public SlideDownView slideDownView;
    public MapInfoWindowFragment infoWindowFragment;
    public InfoWindowManager infoWindowController;

    /**
     * Popup of the Google marker last tapped; showStationInfo closes it before opening a new one,
     * so at most one marker popup is open.
     */
    public InfoWindow stationPopupState;
    /**
     * offlineMode is the state wanted by the map-type tabs, and offlineModeApplied is the state
     * updateOfflineMode last put into effect. updateOfflineMode only does work when the two
     * differ.
     */
    public boolean offlineMode = false;
    public boolean offlineModeApplied = false;
    public GoogleMap secondaryMap;
    public SlidingUpPanelLayout slidingPanel;

    public Context appContext;
    public LocationManager locationManager;
    /**
     * Makes sure the location permission is requested at most once per fragment instance, so
     * repeated calls to startLocationUpdates don't stack permission dialogs.
     */
    public boolean permissionRequested = false;
    /**
     * Set when location permission is refused; the next "location" message then shows the
     * rationale dialog and clears it.
     */
    public boolean locationDialogPending = false;

    public ImageButton shareButton;
    public ImageButton cancelRouteButton;

    public PositionOverlayLayer userLocationOverlay;

    public Button mapTypeButton;
    public Button satelliteButton;
    public Button offlineButton;

    /**
     * Index of the active map-type tab: 0 standard map, 1 satellite (hybrid map type), 2 offline.
     * Values of 3 or more fall back to 0 in updateMapTypeButtons.
     */
    public int selectedTab = 0;

    public TextView messageView;
    public TextView lineMarkView;
    public TextView lineNameView;
    public TextView distanceView;
    public TextView stationNameView;
    public TextView openHoursView;
    public Button schemeButton;
    /**
     * Station whose details fill the bottom panel, or null once the panel has been hidden.
     */
    public String selectedStationId;
    /**
     * Station id of the popup last opened, taken from a marker snippet or a layer tag.
     */
    public String currentStationId;

    public LinearLayout transfersLayout;
    public LinearLayout distanceLayout;
    public LinearLayout transfersListLayout;

    public MapView mapView = null;
    public MapView backupMapView = null;

    public TapRendererLayer offlineTileLayer;
    public TapRendererLayer backupTileLayer;

    /**
     * Popup drawn over the offline map. It is created together with the offline MapView, so it
     * stays null until offline mode has been built once.
     */
    public RouteBubble stationPopup;

    /**
     * Maps station id to Google Map Marker; cleared and refilled by every drawStationMarkers call.
     */
    public final HashMap stationMarkers = new HashMap<>();

    /**
     * Maps station id to offline map layer. It is filled only while offline mode is applied, and
     * its layers are taken off the map before each rebuild.
     */
    public final HashMap stationLayers = new HashMap<>();

    /**
     * These three listeners are shared by every station popup, so the same instance is attached to
     * the buttons of each new popup; each is created with its own integer code.
     */
    public final MapClickListener fromClickListener = new MapClickListener(this, 8);

    public final MapClickListener toClickListener = new MapClickListener(this, 9);

    public final MapClickListener favoriteClickListener = new MapClickListener(this, 10);

    static {
        NO_INDEX = 0;
    }

    /**
     * Only inflates the layout. Views are looked up in onActivityCreated, once getView returns it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_map, container, false);
    }


    /**
     * Wires up the views and listeners after the layout exists. It hides the sliding panel,
     * requests both Google maps asynchronously, hooks the info window manager to this fragment and
     * sets the map-type tabs. With no network available it clicks the offline tab itself, so the
     * app opens in offline mode.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();
        slidingPanel = rootView.findViewById(R.id.sliding_layout);
        LinearLayout dr = rootView.findViewById(R.id.dragView);
        // The panel starts hidden; showStationDetails later sets it to COLLAPSED to reveal it.
        slidingPanel.setPanelState(PanelState.HIDDEN);
        slidingPanel.addPanelSlideListener(new PanelCallback(1, this));
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.botmap)).getMapAsync(new MapReadyCallback(1, this));

        ImageButton closeP = rootView.findViewById(R.id.botClose);
        closeP.setOnClickListener(new MapClickListener(this, 11));

        stationNameView = rootView.findViewById(R.id.botStationName);
        lineNameView = rootView.findViewById(R.id.botLineName);
        lineMarkView = rootView.findViewById(R.id.botLineMark);
        messageView = rootView.findViewById(R.id.msg);
        LinearLayout banner = rootView.findViewById(R.id.botGReklam);
        openHoursView = rootView.findViewById(R.id.botOpenHours);
        // The line mark's background must be a GradientDrawable or this cast throws; it is given
        // red as a starting colour.
        GradientDrawable dr2 = (GradientDrawable) lineMarkView.getBackground();
        dr2.setColor(0xFFFF0000);

        final FrameLayout container = rootView.findViewById(R.id.content);


        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");


        Button mapsclick = rootView.findViewById(R.id.mapsclick);
        mapsclick.setOnClickListener(new MapClickListener(this, 12));

        TextView openHours = rootView.findViewById(R.id.botOpenHours);
        schemeButton = rootView.findViewById(R.id.schemeButton);
        transfersLayout = rootView.findViewById(R.id.transfers);
        transfersListLayout = rootView.findViewById(R.id.transferslist);
        distanceLayout = rootView.findViewById(R.id.dist);
        distanceView = rootView.findViewById(R.id.distkm);

        Button nativebutton = rootView.findViewById(R.id.naviButton);
        nativebutton.setOnClickListener(new MapClickListener(this, 0));

        cancelRouteButton = rootView.findViewById(R.id.cancelRoute);
        // Kept above the map layers and hidden until a route is shown; the "routeComplited"
        // message toggles it together with the share button.
        cancelRouteButton.bringToFront();
        cancelRouteButton.setVisibility(View.GONE);
        cancelRouteButton.setOnClickListener(new MapClickListener(this, 1));
        slideDownView = rootView.findViewById(R.id.slide_down_view);
        slideDownView.bringToFront();
        slideDownView.init(container, this, true);

        infoWindowFragment = (MapInfoWindowFragment) (getChildFragmentManager().findFragmentById(R.id.infoWindowMap));
        infoWindowController = infoWindowFragment.v0;
        infoWindowController.J = true;
        infoWindowController.y = new app.core.RetrySuccessListener(12, null);

        ((SupportMapFragment) infoWindowFragment.getChildFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(new MapReadyCallback(0, this));

        infoWindowController.I = this;
        infoWindowController.H = new app.core.MapClickOrFailureListener(13, this);

        appContext = getContext();

        // Used for GPS updates in startLocationUpdates; the updates are removed again in onStop.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        shareButton = rootView.findViewById(R.id.sharebutton);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new MapClickListener(this, 2));


        ImageButton b2 = rootView.findViewById(R.id.fav);

        b2.setOnClickListener(favoriteClickListener);

        ImageButton lb = rootView.findViewById(R.id.loc);
        lb.setOnClickListener(new MapClickListener(this, 3));


        mapTypeButton = rootView.findViewById(R.id.map);
        mapTypeButton.setOnClickListener(new MapClickListener(this, 4));

        satelliteButton = rootView.findViewById(R.id.satellite);
        satelliteButton.setOnClickListener(new MapClickListener(this, 5));

        offlineButton = rootView.findViewById(R.id.offline);
        offlineButton.setOnClickListener(new MapClickListener(this, 6));

        // Applies the initial tab 0 before either Google map is ready; the null checks on
        // googleMap in updateMapTypeButtons cover this case.
        updateMapTypeButtons();

        ImageButton btypeB = rootView.findViewById(R.id.lay);
        btypeB.setOnClickListener(new MapClickListener(this, 7));



        MetroState metroState = this.metroState;
        Context ctx = appContext;
        metroState.getClass();
        // Without a network connection the offline tab is clicked in code, so it goes through the
        // same listener as a user tap.
        if (!MetroState.isNetworkAvailable(ctx)) {
            offlineButton.performClick();
        }


    }

    /**
     * Registering here and unregistering in onStop limits message delivery to the time the
     * fragment is started; onMessageEvent receives the messages.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // location updates removed in onStop start again once the screen is back
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // GPS stops while the screen is not shown; onStart asks for it again
        this.locationManager.removeUpdates(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // the offline maps close their map files and tile caches with the fragment
        if (this.mapView != null) {
            this.mapView.destroyAll();
        }
        if (this.backupMapView != null) {
            this.backupMapView.destroyAll();
        }
    }

    /**
     * Moves the camera over the tapped station, opens its popup and bottom panel, then rebinds the
     * from/to buttons. The button setup must come after showStationInfo, because that call
     * replaces stationPopupState with a new InfoWindowFragment.
     */
    @Override
    public final void onMarkerClick(Marker stationMarker) {
        // The zoom is truncated to a whole level. The north shift below is 90 / 2^zoom degrees,
        // for example 90 / 32768 ≈ 0.0027 degrees at zoom 15, and it halves with each extra level.
        int zoom = (int) googleMap.getCameraPosition().zoom;
        // Shift the camera target north by a zoom-dependent amount
        double latitude = 90.0 / Math.pow(2.0, (double) zoom) + stationMarker.getPosition().latitude;
        o7.c_2 update = com.google.android.gms.internal.play_billing.m0_2.y(new LatLng(latitude, stationMarker.getPosition().longitude), zoom);
        googleMap.animateCamera(update);
        this.showStationInfo(stationMarker);
        ((InfoWindowFragment) this.stationPopupState.c).fromButton.setText(R.string.from);
        ((InfoWindowFragment) this.stationPopupState.c).toButton.setText(R.string.to);
        ((InfoWindowFragment) this.stationPopupState.c).fromButton.setOnClickListener(fromClickListener);
        ((InfoWindowFragment) this.stationPopupState.c).toButton.setOnClickListener(toClickListener);

    }

    @Override
    public final void c() {

    }

    @Override
    public final void d() {

    }

    @Override
    public final void j() {

    }

    @Override
    public final void k() {

    }

    /**
     * Replaces any open marker popup with a new one for this marker and fills its title and
     * English subtitle from the station JSON keyed by the marker snippet. It then fills the bottom
     * panel through showStationDetails. A JSONException is printed and leaves the popup as far as
     * it got.
     */
    public final void showStationInfo(Marker marker) {
        final MetroState metroState = this.metroState;

        JSONObject station;
        try {
            JSONObject jSONObject = MetroState.metroData;
            boolean hasMetro = false;
            if (jSONObject != null && jSONObject.has("metro")) {
                hasMetro = true;
            }
            // Closing the previous popup first keeps one station popup at a time; the panel is
            // hidden and the selection cleared to match.
            InfoWindow previousState = this.stationPopupState;
            if (previousState != null) {
                this.infoWindowController.c(this.infoWindowController.x, previousState, false);
                this.slidingPanel.setPanelState(PanelState.HIDDEN);
                this.selectedStationId = null;
            }
            InfoWindow.MarkerSpecification options = new InfoWindow.MarkerSpecification(0);
            this.stationPopupState = new InfoWindow(marker, options, new InfoWindowFragment());

            infoWindowController.g(this.stationPopupState);
            // The snippet holds the station id, as set in drawStationMarkers.
            this.currentStationId = marker.getSnippet();
            station = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(this.currentStationId);
            metroState.updateLanguage();


            // The English name uses '|' as a separator: "/|" becomes "/", and any other '|'
            // becomes a space, so "A/|B|C" gives "A/B C". The order of the two replaces matters,
            // because the first one consumes the pipes that follow a slash.
            if (station.getString("station_name_en").length() > 0) {

                ((InfoWindowFragment) this.stationPopupState.c).bindSubtitle(station.getString("station_name_en").replace("/|", "/").replace("|", " "));

            } else {
                ((InfoWindowFragment) this.stationPopupState.c).bindSubtitle(null);
            }

            ((InfoWindowFragment) this.stationPopupState.c).bindTitle(metroState.getCleanString("station_name", station));
            // Stations whose "d" field is 1 get no from/to buttons and show their "d_msg" text as
            // the subtitle in place of the English name.
            if (station.getInt("d") == 1) {
                ((InfoWindowFragment) this.stationPopupState.c).buttonsLayout.setVisibility(View.GONE);
                final String d_msg = metroState.getLocalizedName("d_msg", station);
                ((InfoWindowFragment) this.stationPopupState.c).bindSubtitle(d_msg);
            } else {
                ((InfoWindowFragment) this.stationPopupState.c).buttonsLayout.setVisibility(View.VISIBLE);

            }

            showStationDetails(station.getString("station_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Offline counterpart of showStationInfo. It reuses the single stationPopup over the Mapsforge
     * map, refills it for the layer's station, pans the map there and anchors the popup above the
     * station's pixel. It does nothing when the offline map, and so the popup, was never built.
     */
    public final void showStationFromLayer(StationLayerMarker layerMarker) {
        final MetroState metroState = this.metroState;

        JSONObject jSONObject;
        if (this.stationPopup == null) {
            return;
        } else {
            try {
                this.stationPopup.fromButton.setText(R.string.from);
                this.stationPopup.toButton.setText(R.string.to);
                this.stationPopup.fromButton.setOnClickListener(fromClickListener);
                this.stationPopup.toButton.setOnClickListener(toClickListener);
                double stationLatitude = 0;
                double stationLongitude = 0;

                // The layer tag holds the station id, as set in drawStationMarkers.
                this.currentStationId = layerMarker.tag;
                jSONObject = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(this.currentStationId);
                metroState.updateLanguage();


                if (jSONObject.getString("station_name_en").length() > 0) {

                    this.stationPopup.setSubtitle(jSONObject.getString("station_name_en").replace("/|", "/").replace("|", " "));

                } else {
                    this.stationPopup.setSubtitle(null);
                }

                this.stationPopup.setTitle(metroState.getCleanString("station_name", jSONObject));


                double stationLatitude2 = jSONObject.getDouble("lat");
                double stationLongitude2 = jSONObject.getDouble("lon");
                // Pans the offline map; as frames redraw, onChange keeps the popup placed below in
                // step with the map.
                this.mapView.getModel().mapViewPosition.animateTo(new LatLong(stationLatitude2, stationLongitude2));

                double distance = 0;

                if (stationLatitude2 != stationLatitude && stationLongitude2 != stationLongitude && MetroState.currentLocation != null) {
                    Location stationLocation = new Location("");
                    stationLocation.setLatitude(stationLatitude2);
                    stationLocation.setLongitude(stationLongitude2);
                    distance = stationLocation.distanceTo(MetroState.currentLocation);
                }


                if (jSONObject.getInt("d") == 1) {

                    this.stationPopup.hideActions();

                    final String d_msg = metroState.getLocalizedName("d_msg", jSONObject);


                    this.stationPopup.setSubtitle(d_msg);
                } else {

                    this.stationPopup.actions.setVisibility(View.VISIBLE);

                }

                // geoLocation is the point onChange reads to reposition the popup on every redraw.
                this.stationPopup.geoLocation = new LatLong(stationLatitude2, stationLongitude2);
                Point point = this.mapView.getMapViewProjection().toPixels(this.stationPopup.geoLocation);

                int h = this.stationPopup.container.getWidth();
                int k = this.stationPopup.container.getHeight();

                int width = (int) point.x;
                int height = (int) point.y;

                // The margins put the popup's bottom centre on the station: left = x − width/2 and
                // top = y − height. For example, a station at pixel (500, 800) with a 600×250
                // container gives margins (200, 550).
                this.stationPopup.layoutParams.setMargins(width - h / 2, height - k, 0, 0);
                stationPopup.setLayoutParams(this.stationPopup.layoutParams);
                this.stationPopup.animateIn();



                // Also fills the bottom panel, as showStationInfo does.
                showStationDetails(jSONObject.getString("station_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Without permission it asks once, using request code 1, which onRequestPermissionsResult
     * handles. With permission it subscribes to GPS fixes with a 60 s minimum interval and a 300 m
     * minimum distance. It also seeds MetroState.currentLocation with the passive provider's last
     * fix, which may be null.
     */
    public final void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // A second call before the user answers returns here, so the permission is not
            // requested twice.
            if (permissionRequested) return;
            permissionRequested = true;
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 300.0F, this);
            onLocationChanged(MetroState.currentLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER));
        }
    }

    /**
     * Clears and rebuilds the station markers from the "jlines" array, and the Mapsforge layers
     * too while offline. A station is enabled when no route is selected (selectedIndex < 0) or
     * when its id is in the selected alternative's rawRoute. Disabled stations get faded colours
     * and a lower z-index, and they are placed below enabled ones. Any exception is printed and
     * sets hasError.
     */
    public final void drawStationMarkers() {
        try {
            final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            final LatLngBounds.Builder boundsBuilder2 = new LatLngBounds.Builder();
            Drawable markerDrawable = getResources().getDrawable(R.drawable.stationpin);
            Drawable freeTransitionMarker = getResources().getDrawable(R.drawable.stationpin_free);
            // Seven pin icons per line, chosen by "line_icon". The enabled and disabled lists must
            // stay the same length, because one index is used for both.
            ArrayList<Drawable> lineMarkersEnabled = new ArrayList<>();
            lineMarkersEnabled.add(getResources().getDrawable(R.drawable.station_1));
            lineMarkersEnabled.add(getResources().getDrawable(R.drawable.station_2));
            lineMarkersEnabled.add(getResources().getDrawable(R.drawable.station_3));
            lineMarkersEnabled.add(getResources().getDrawable(R.drawable.station_4));
            lineMarkersEnabled.add(getResources().getDrawable(R.drawable.station_5));
            lineMarkersEnabled.add(getResources().getDrawable(R.drawable.station_6));
            lineMarkersEnabled.add(getResources().getDrawable(R.drawable.station_7));
            ArrayList<Drawable> lineMarkersDisabled = new ArrayList<>();
            lineMarkersDisabled.add(getResources().getDrawable(R.drawable.station_disabled_1));
            lineMarkersDisabled.add(getResources().getDrawable(R.drawable.station_disabled_2));
            lineMarkersDisabled.add(getResources().getDrawable(R.drawable.station_disabled_3));
            lineMarkersDisabled.add(getResources().getDrawable(R.drawable.station_disabled_4));
            lineMarkersDisabled.add(getResources().getDrawable(R.drawable.station_disabled_5));
            lineMarkersDisabled.add(getResources().getDrawable(R.drawable.station_disabled_6));
            lineMarkersDisabled.add(getResources().getDrawable(R.drawable.station_disabled_7));
            // Both maps are rebuilt from scratch, so repeated calls do not duplicate markers.
            this.googleMap.clear();

            this.stationMarkers.clear();
            // Layers are removed only while offline mode is applied, which is the only time they
            // were added.
            if (this.offlineModeApplied) {
                for (String key : (Set<String>) this.stationLayers.keySet()) {
                    StationLayerMarker marker = (StationLayerMarker) this.stationLayers.get(key);
                    this.mapView.getLayerManager().getLayers().remove(marker);
                }

                this.stationLayers.clear();
            }

            LinkedList<Layer> enabledLayers = new LinkedList<>();
            LinkedList<Layer> disabledLayers = new LinkedList<>();

            for (int i = 0; i < MetroState.metroData.getJSONArray("jlines").length(); ++i) {
                JSONObject jline = MetroState.metroData.getJSONArray("jlines").getJSONObject(i);


                for (int j = 0; j < jline.getJSONArray("stations").length(); ++j) {
                    JSONObject jstation = jline.getJSONArray("stations").getJSONObject(j);
                    // Entries with an empty station_name get no marker.
                    if (jstation.getString("station_name").length() > 0) {
                        boolean enabled = true;

                        // With a route alternative selected, only the stations on that alternative
                        // stay enabled.
                        if (MetroState.selectedIndex >= 0) {
                            enabled = ((RouteAlternative) MetroState.sectionList.get(MetroState.selectedIndex)).rawRoute.contains(jstation.getString("station_id"));
                        }

                        double lat = jstation.getDouble("lat");
                        double lon = jstation.getDouble("lon");
                        int iconIndex = jline.getInt("line_icon");
                        int closed = jstation.getInt("d");
                        // Out-of-range icon indexes fall back to the first icon; a line_icon of 9,
                        // for example, uses station_1.
                        if (iconIndex >= lineMarkersEnabled.size()) {
                            iconIndex = 0;
                        }
                        Drawable markerIcon = enabled ? lineMarkersEnabled.get(iconIndex) : lineMarkersDisabled.get(iconIndex);

                        // An enabled station whose "d" is 1 uses the stationpin_free icon; a
                        // disabled one keeps the disabled line icon.
                        if (closed == 1 && enabled) {
                            markerIcon = freeTransitionMarker;
                        }

                        // line_color must be 6 or 8 hex digits without the leading '#'. Otherwise
                        // parseColor throws, and the whole redraw ends in the catch.
                        int color = Color.parseColor("#" + jline.getString("line_color"));
                        float red = (float) Color.red(color) / 255.0F;
                        float green = (float) Color.green(color) / 255.0F;
                        float blue = (float) Color.blue(color) / 255.0F;
                        // Disabled stations are blended 80% toward white, with each channel c
                        // becoming c + 0.8(1 − c). Pure red (1, 0, 0), for example, becomes (1,
                        // 0.8, 0.8), which is rgb(255, 204, 204).
                        if (!enabled) {
                            red = (1.0F - red) * 0.8F + red;
                            green = (1.0F - green) * 0.8F + green;
                            blue = (1.0F - blue) * 0.8F + blue;
                        }

                        color = Color.rgb((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F));
                        // mutate stops the tint from reaching other users of the stationpin
                        // drawable. The same drawable is retinted for each station, which works
                        // because mergeDrawables draws it into a fresh bitmap right away.
                        markerDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                        Bitmap markerBitmap = mergeDrawables(markerIcon, markerDrawable);
                        // Stations at a latitude or longitude of exactly 0 are treated as unplaced
                        // and get neither a marker nor a layer.
                        if (lat != 0.0 && lon != 0.0) {
                            GoogleMap map = this.googleMap;
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position = new LatLng(lat, lon);


                            markerOptions.title = this.metroState.getCleanString("station_name", jstation);
                            markerOptions.icon = o4_2.d(markerBitmap);
                            markerOptions.snippet = jstation.getString("station_id");
                            // Enabled markers are drawn above disabled ones where they overlap.
                            markerOptions.zIndex = enabled ? 10.0F : 1.0F;
                            Marker newMarker = map.addMarker(markerOptions);
                            this.stationMarkers.put(jstation.getString("station_id"), newMarker);
                            // Only enabled stations go to boundsBuilder, while every placed
                            // station goes to boundsBuilder2.
                            if (enabled) {
                                boundsBuilder.b(new LatLng(lat, lon));
                            }

                            boundsBuilder2.b(new LatLng(lat, lon));

                            if (this.offlineModeApplied) {
                                org.mapsforge.core.graphics.Bitmap layerBitmap = AndroidGraphicFactory.convertToBitmap(new BitmapDrawable(getResources(), markerBitmap));
                                StationLayerMarker stationLayer = new StationBitmapLayer(this, new LatLong(lat, lon), layerBitmap, -layerBitmap.getHeight() / 2, 3);
                                stationLayer.tag = jstation.getString("station_id");
                                if (enabled) {
                                    enabledLayers.add(stationLayer);
                                } else {
                                    disabledLayers.add(stationLayer);
                                }

                                this.stationLayers.put(stationLayer.tag, stationLayer);
                            }
                        }
                    }
                }
            }

            // Disabled layers are added first, so the enabled ones added after them are drawn on
            // top.
            if (this.offlineModeApplied) {
                this.mapView.getLayerManager().getLayers().addAll(disabledLayers);
                this.mapView.getLayerManager().getLayers().addAll(enabledLayers);
            }

            // Runs once after each boundsFitted reset, so later redraws from route changes or page
            // switches keep the user's camera.
            if (!this.boundsFitted) {
                this.boundsFitted = true;
                LatLngBounds bounds1 = boundsBuilder.a();
                // 35 dp in pixels, for example 70 px at density 2. The height passed to the fit
                // below is the root view height minus four paddings, for example 1600 − 280 =
                // 1320.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0F, getResources().getDisplayMetrics());
                LatLngBounds bounds = boundsBuilder2.a();
                // Offline, the map is centred on the enabled stations' box at the zoom that fits
                // it, and panning is limited to the box around all stations.
                if (this.offlineModeApplied) {
                    BoundingBox boundingBox = new BoundingBox(bounds1.a.a, bounds1.a.d, bounds1.d.a, bounds1.d.d);
                    Dimension mapSize = this.mapView.getModel().mapViewDimension.getDimension();
                    this.mapView.getModel().mapViewPosition.setMapPosition(new MapPosition(boundingBox.getCenterPoint(), LatLongUtils.zoomForBounds(mapSize, boundingBox, this.mapView.getModel().displayModel.getTileSize())));
                    BoundingBox boundingBox2 = new BoundingBox(bounds.a.a, bounds.a.d, bounds.d.a, bounds.d.d);
                    this.mapView.getModel().mapViewPosition.setMapLimit(boundingBox2);
                }

                o7.c_2 update = com.google.android.gms.internal.play_billing.m0_2.x(bounds1, this.rootView.getWidth(), this.rootView.getHeight() - padding * 4, padding);
                this.googleMap.animateCamera(update, new CameraFitCallback(this, padding, 6));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.hasError = true;
        }

    }

    /**
     * Draws overlay on top of base into a new ARGB_8888 bitmap sized to base's intrinsic size.
     * overlay keeps its own intrinsic size, so any part past base's bounds is cropped. base needs
     * positive intrinsic dimensions, because createBitmap rejects zero or negative sizes.
     */
    public static Bitmap mergeDrawables(Drawable base, Drawable overlay) {
        Canvas cv = new Canvas();
        Bitmap merged = Bitmap.createBitmap(base.getIntrinsicWidth(), base.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        cv.setBitmap(merged);
        base.setBounds(0, 0, base.getIntrinsicWidth(), base.getIntrinsicHeight());
        base.draw(cv);
        overlay.setBounds(0, 0, overlay.getIntrinsicWidth(), overlay.getIntrinsicHeight());
        overlay.draw(cv);
        return merged;
    }

    /**
     * Called when the offline map's frame buffer changes, through the observer added in
     * updateOfflineMode. It keeps the popup anchored over its station with the same margin rule as
     * showStationFromLayer.
     */
    @Override
    public final synchronized void onChange() {
        if (this.stationPopup.geoLocation != null) {
            Point mapPoint = this.mapView.getMapViewProjection().toPixels(this.stationPopup.geoLocation);
            int h = this.stationPopup.container.getWidth();
            int k = this.stationPopup.container.getHeight();

            int width = (int) mapPoint.x;
            int height = (int) mapPoint.y;

            this.stationPopup.layoutParams.setMargins(width - h / 2, height - k, 0, 0);
            this.stationPopup.setLayoutParams(this.stationPopup.layoutParams);
        }
    }

    @Override
    public final void onLocationChanged(final Location location) {
        // The latest fix is stored even when null, so the distance code sees that no location is
        // known.
        MetroState.currentLocation = location;

        // no fix yet (the last passive fix may be null): nothing to show
        if (location == null) return;
        // The position overlay is updated only once it exists. On every fix the offline map is
        // recentred on the user.
        if (this.userLocationOverlay != null) {
            this.userLocationOverlay.setPosition(location.getLatitude(), location.getLongitude(), location.getAccuracy());
            if (this.mapView != null) {
                this.mapView.setCenter(new LatLong(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Override
    public final void onStatusChanged(final String provider, final int status, final Bundle extras) {

    }

    @Override
    public final void onProviderEnabled(final String provider) {

    }

    @Override
    public final void onProviderDisabled(final String provider) {

    }

    /**
     * Resets all three tab backgrounds and text colours and marks the tab in selectedTab as
     * active. It sets the Google map type (1 normal, 4 hybrid) or flags offline mode, then lets
     * updateOfflineMode apply any switch. Exceptions are printed and swallowed.
     */
    public final void updateMapTypeButtons() {
        try {
            // Out-of-range tab values fall back to the standard map.
            if (this.selectedTab >= 3) {
                this.selectedTab = 0;
            }

            this.mapTypeButton.setBackgroundResource(R.drawable.button_semi_left);
            this.satelliteButton.setBackgroundResource(R.drawable.button_semi_middle);
            this.offlineButton.setBackgroundResource(R.drawable.button_semi_right);
            this.mapTypeButton.setTextColor(Color.parseColor("#ffffff"));
            this.satelliteButton.setTextColor(Color.parseColor("#ffffff"));
            this.offlineButton.setTextColor(Color.parseColor("#ffffff"));

            switch (this.selectedTab) {
                case 0:
                    if (this.googleMap != null) {
                        this.googleMap.setMapType(1);
                    }

                    this.offlineMode = false;
                    this.mapTypeButton.setBackgroundResource(R.drawable.button_semi_left_active);
                    break;
                case 1:
                    if (this.googleMap != null) {
                        this.googleMap.setMapType(4);
                    }

                    this.offlineMode = false;
                    this.satelliteButton.setBackgroundResource(R.drawable.button_semi_middle_active);
                    break;
                // The offline tab leaves the Google map type as it was; only view visibility
                // changes, in updateOfflineMode.
                case 2:
                    this.offlineMode = true;
                    this.offlineButton.setBackgroundResource(R.drawable.button_semi_right_active);
            }

            this.updateOfflineMode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches between the Google and offline map views only when offlineMode differs from
     * offlineModeApplied, so repeated calls do nothing. It returns offlineMode either way.
     */
    public final boolean updateOfflineMode() {
        if (this.offlineMode != this.offlineModeApplied) {
            // Recorded as applied before building, so a missing map file causes no new attempt
            // until the mode is toggled again.
            this.offlineModeApplied = this.offlineMode;
            if (this.offlineMode) {


                // The offline MapView is built once and reused for later switches.
                if (this.mapView == null) {

                    File mapFile = new File(this.appContext.getFilesDir().getPath(), "offline.map");
                    long mapLength = mapFile.length();
                    // The file must be non-empty and no longer than Integer.MAX_VALUE bytes;
                    // otherwise "offline-show" is posted and no map is built.
                    if (mapLength >= 1L && mapLength <= 2147483647L) {

                        // AndroidGraphicFactory must exist before any Mapsforge view or bitmap is
                        // made, including the layer bitmaps in drawStationMarkers.
                        AndroidGraphicFactory.createInstance((Application) MetroState.appContext);
                        FrameLayout container = this.rootView.findViewById(R.id.maps);
                        this.mapView = new MapView(getContext());
                        container.addView(this.mapView);
                        // Zooming out stops at level 8.
                        this.mapView.setZoomLevelMin((byte) 8);
                        // Registers onChange, so the popup follows map redraws.
                        this.mapView.getModel().frameBufferModel.addObserver(this);
                        // a map made after the first fit has no position yet: the next redraw fits it
                        this.boundsFitted = false;


                        try {
                            this.mapView.setClickable(true);
                            this.mapView.getMapScaleBar().setVisible(false);
                            this.mapView.setBuiltInZoomControls(false);
                            // The popup shares the map's container, so its margins are in map-view
                            // pixels. Its size is 300×125 dp, for example 600×250 px at density 2.
                            this.stationPopup = new RouteBubble(this.appContext);

                            int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0F, getResources().getDisplayMetrics());
                            int popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125.0F, getResources().getDisplayMetrics());
                            this.stationPopup.layoutParams = new FrameLayout.LayoutParams(popupWidth, popupHeight);
                            container.addView(this.stationPopup, this.stationPopup.layoutParams);
                            this.stationPopup.setVisibility(View.GONE);

                            // Tile cache named "mapcache", sized from the tile size and the frame
                            // buffer's overdraw factor, with a screen ratio of 1.0.
                            TileCache cache = AndroidUtil.createTileCache(this.appContext, "mapcache", mapView.getModel().displayModel.getTileSize(), 1.0F, this.mapView.getModel().frameBufferModel.getOverdrawFactor());
                            MapFile mapFileO = new MapFile(mapFile);
                            this.offlineTileLayer = new TapRendererLayer(this, cache, mapFileO, this.mapView.getModel().mapViewPosition, AndroidGraphicFactory.INSTANCE, 0);
                            // Tiles are styled with Mapsforge's built-in Osmarender theme.
                            this.offlineTileLayer.setXmlRenderTheme(InternalRenderTheme.OSMARENDER);


                            this.mapView.getLayerManager().getLayers().add(this.offlineTileLayer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        EventPoster.post("offline-show", EventBus.getDefault());


                    }
                }
                // One map is visible at a time: the Google map fragment's view is hidden while
                // offline and shown again otherwise.
                this.infoWindowFragment.getView().setVisibility(View.GONE);
                if (this.mapView != null) {
                    this.mapView.setVisibility(View.VISIBLE);
                }
            } else {
                this.infoWindowFragment.getView().setVisibility(View.VISIBLE);
                if (this.mapView != null) {
                    this.mapView.setVisibility(View.GONE);
                }
            }

            // Any open offline popup is hidden on every switch.
            if (this.stationPopup != null) {
                this.stationPopup.setVisibility(View.GONE);
            }

            (new Handler()).postDelayed(new DelayedMapTask(this, 1), 700L);
        }

        return this.offlineMode;
    }

    /**
     * Only request code 1, from startLocationUpdates, is handled. A grant restarts updates. A
     * refusal or a missing entry sets locationDialogPending, so the next "location" message shows
     * the rationale dialog.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean locationPermissionGranted = false;
        switch (requestCode) {
            case 1:
                // Stops at the first ACCESS_FINE_LOCATION entry; an empty result array counts as
                // refused.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            locationPermissionGranted = true;
                        }

                        break;
                    }
                }

                if (locationPermissionGranted) {
                    startLocationUpdates();
                } else {
                    locationDialogPending = true;
                }
        }
    }

    /**
     * With both endpoints set it runs RoutePlanner. With either one missing but a route still
     * selected, it clears the route and redraws every station as enabled. "routeComplited" is
     * posted in every case, so listeners update even when nothing was planned.
     */
    public final void calculateRoute() {
        if (MetroState.fromStation.length() > 0 && MetroState.toStation.length() > 0) {
            RoutePlanner planner = new RoutePlanner(getContext(), MetroState.fromStation, MetroState.toStation);
            planner.findRoutes();
        } else if (MetroState.selectedIndex >= 0) {
            EventPoster.post("resetRoute", EventBus.getDefault());

            // −1 means no alternative is selected; drawStationMarkers then enables every station.
            MetroState.selectedIndex = -1;
            this.drawStationMarkers();
        }

        EventPoster.post("routeComplited", EventBus.getDefault());
    }

    /**
     * Handles plain string messages on the main thread, so views can be touched directly. Messages
     * with a dot carry an argument after it, such as "routePage.2" or "setFrom.<station id>".
     * Every check runs in turn, and each acts only on its own message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        // Splits on a literal dot, so "routePage.2" yields ["routePage", "2"]; a message without a
        // dot yields a single element.
        String[] messageParts = event.message.split("\\.");
        if (event.message.equals("datachanged")) {
            SlideDownView view = this.slideDownView;
            view.sectionAdapter.notifyDataSetChanged();
            view.routePagerAdapter.notifyDataSetChanged();
        }

        String stationId;
        if (event.message.equals("routeComplited")) {

            // No route selected: the route view is collapsed and its share and cancel buttons
            // hidden.
            if (MetroState.selectedIndex < 0) {

                slideDownView.collapse();
                shareButton.setVisibility(View.GONE);
                cancelRouteButton.setVisibility(View.GONE);
            } else {
                // A route is shown: any station popup and panel are closed first, so they don't
                // cover it.
                if (this.stationPopupState != null) {
                    this.infoWindowController.c(this.infoWindowController.x, this.stationPopupState, false);
                    this.slidingPanel.setPanelState(PanelState.HIDDEN);
                    this.selectedStationId = null;
                }

                Handler handler = new Handler();
                handler.postDelayed(new DelayedMapTask(this, 0), 500L);
                slideDownView.reset();
                shareButton.setVisibility(View.VISIBLE);
                cancelRouteButton.setVisibility(View.VISIBLE);
            }


        }

        if (event.message.equals("showMapOffline")) {
            this.offlineButton.performClick();
        }

        if (event.message.equals("cancelRoute")) {
            this.drawStationMarkers();
        }

        if (event.message.equals("softCancelRoute")) {
            this.drawStationMarkers();
        }

        if (event.message.equals("resetRoute")) {
            SlideDownView view = this.slideDownView;
            // The pagers are reset only when an alternative after the first one was selected.
            if (MetroState.selectedIndex > 0) {
                try {
                    view.bigPager.setCurrentItem(0);
                    view.pager.setCurrentItem(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (event.message.equals("closeHandle")) {
            this.slideDownView.expand();
        }

        if (event.message.equals("slidedown")) {
            this.slidingPanel.setPanelState(PanelState.HIDDEN);
            this.selectedStationId = null;
        }

        // Restarts location updates, asking for permission if needed. After an earlier refusal it
        // shows the rationale dialog once, with "finish" set to true.
        if (event.message.equals("location")) {
            this.startLocationUpdates();
            if (this.locationDialogPending) {
                Bundle args = new Bundle();
                args.putBoolean("finish", true);
                PermissionRationaleDialog permissionRationaleDialog = new PermissionRationaleDialog();
                permissionRationaleDialog.setArguments(args);
                permissionRationaleDialog.show(getChildFragmentManager(), "dialog");
                locationDialogPending = false;
            }
        }

        // "routePage.N" selects route page N, parsed as an int, and redraws the markers.
        if (messageParts[0].equals("routePage")) {
            int page = Integer.parseInt(messageParts[1]);
            this.slideDownView.selectPage(page);
            this.drawStationMarkers();
        }

        if (messageParts[0].equals("openonmap")) {
            try {
                // "0" means no station. Otherwise the id goes to a task delayed 2500 ms, or 500 ms
                // after a drawing error.
                if (!messageParts[1].equals("0")) {
                    stationId = messageParts[1];
                    (new Handler()).postDelayed(new androidx.appcompat.widget.j_2(this, 19, stationId), !this.hasError ? 2500L : 500L);
                }
            } catch (Exception e) {
            }
        }

        // Fills the panel and opens both the marker popup and the offline popup for the station,
        // with their actions hidden. Any exception is swallowed and skips the remaining steps, so
        // the view stays as far as it got.
        if (messageParts[0].equals("setFrom")) {
            try {
                if (!messageParts[1].equals("0")) {
                    JSONObject jstation = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(messageParts[1]);
                    this.showStationDetails(jstation.getString("station_id"));
                    this.showStationInfo((Marker) this.stationMarkers.get(messageParts[1]));
                    ((InfoWindowFragment) this.stationPopupState.c).buttonsLayout.setVisibility(View.GONE);
                    this.showStationFromLayer((StationLayerMarker) this.stationLayers.get(messageParts[1]));
                    this.stationPopup.hideActions();
                }
            } catch (Exception e) {
            }
        }

        // Same steps as setFrom; the two branches differ only in the message name.
        if (messageParts[0].equals("setTo")) {
            try {
                if (!messageParts[1].equals("0")) {
                    JSONObject jstation = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(messageParts[1]);
                    this.showStationDetails(jstation.getString("station_id"));
                    this.showStationInfo((Marker) this.stationMarkers.get(messageParts[1]));
                    ((InfoWindowFragment) this.stationPopupState.c).buttonsLayout.setVisibility(View.GONE);
                    this.showStationFromLayer((StationLayerMarker) this.stationLayers.get(messageParts[1]));
                    this.stationPopup.hideActions();
                }
            } catch (Exception e) {
            }
        }

        // "locationPermission.1" starts location updates; any other value marks the rationale
        // dialog as pending.
        if (messageParts[0].equals("locationPermission")) {
            if (messageParts[1].equals("1")) {
                this.startLocationUpdates();
            } else {
                this.locationDialogPending = true;
            }
        }

    }


    /**
     * Fills the bottom sliding panel for one station, then shows it collapsed. The panel gets the
     * name with an English suffix, the line mark and name, the "d_msg" notice, open hours,
     * transfer rows, distance from the last fix and the scheme button. A JSONException stops the
     * rest and leaves the panel partly filled.
     */
    public final void showStationDetails(String stationId) {
        final MetroState metroState = this.metroState;

        JSONObject jline;
        try {
            final List<Drawable> lineIcons = new ArrayList<>();
            // Recorded before any lookup, so it holds the id even if a JSON read below fails.
            this.selectedStationId = stationId;
            JSONObject jstation = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(stationId);
            stationNameView.setText(metroState.getCleanString("station_name", jstation));
            final String lineId = jstation.getString("line_id");
            MetroState.applyLineMark(this.lineMarkView, lineId);
            jline = MetroState.metroData.getJSONObject("metro").getJSONObject("lines").getJSONObject(jstation.getString("line_id"));
            this.lineNameView.setText(metroState.getCleanString("line_name", jline));

            metroState.updateLanguage();
            if (jstation.getString("station_name_en").length() > 0) {
                // A name "X" with the English name "Y|Z", for example, shows "X / Y Z".
                this.stationNameView.setText(this.stationNameView.getText() + " / " + jstation.getString("station_name_en").replace("/|", "/").replace("|", " "));
            }

            if (jstation.getInt("d") == 1) {
                final String d_msg = metroState.getLocalizedName("d_msg", jstation);

                this.messageView.setText(d_msg);
                this.messageView.setVisibility(View.VISIBLE);
            } else {
                this.messageView.setVisibility(View.GONE);
            }

            lineIcons.add(getResources().getDrawable(R.drawable.station_1));
            lineIcons.add(getResources().getDrawable(R.drawable.station_2));
            lineIcons.add(getResources().getDrawable(R.drawable.station_3));
            lineIcons.add(getResources().getDrawable(R.drawable.station_4));
            lineIcons.add(getResources().getDrawable(R.drawable.station_5));
            lineIcons.add(getResources().getDrawable(R.drawable.station_6));
            lineIcons.add(getResources().getDrawable(R.drawable.station_7));
            String wo;
            String wc;
            try {
                // Times are hours:minutes strings; an empty station value falls back to the line's
                // line_wo or line_wc.
                wo = jstation.getString("wo");
                wc = jstation.getString("wc");
                if (wo.length() == 0) {
                    wo = jline.getString("line_wo");
                }

                if (wc.length() == 0) {
                    wc = jline.getString("line_wc");
                }

                // Hours show only when both times are known. For example, wo "5:30" and wc "24:00"
                // pass 5, 30, 24 and 0 to the open_hours format. A missing key or a non-numeric
                // part throws and hides the view.
                if (wo.length() <= 0 || wc.length() <= 0) {
                    this.openHoursView.setVisibility(View.GONE);
                } else {
                    String[] wo_parts = wo.split(":");
                    String[] wc_parts = wc.split(":");
                    this.openHoursView.setText(String.format(getString(R.string.open_hours), Integer.parseInt(wo_parts[0]), Integer.parseInt(wo_parts[1]), Integer.parseInt(wc_parts[0]), Integer.parseInt(wc_parts[1])));

                    this.openHoursView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.openHoursView.setVisibility(View.GONE);
            }

            int i;
            // Each id in "cross" names a transfer station. The list is cleared first, so rows from
            // the previous station don't remain.
            if (jstation.has("cross")) {
                this.transfersListLayout.removeAllViews();
                this.transfersLayout.setVisibility(View.VISIBLE);

                for (i = 0; i < jstation.getJSONArray("cross").length(); ++i) {
                    // Inflated without a parent, so the row's root layout params are not applied
                    // until addView.
                    final View transferLayout = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.cross_station, null);
                    final TextView transferStationName = transferLayout.findViewById(R.id.transferStationName);
                    final TextView transferLineMark = transferLayout.findViewById(R.id.transferLineMark);
                    final TextView transferLineName = transferLayout.findViewById(R.id.transferLineName);
                    final ImageView transferIcon = transferLayout.findViewById(R.id.transferIcon);

                    final JSONObject crossStation = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(jstation.getJSONArray("cross").getString(i));
                    final JSONObject crossLine = MetroState.metroData.getJSONObject("metro").getJSONObject("lines").getJSONObject(crossStation.getString("line_id"));
                    transferLineName.setText(metroState.getCleanString("line_name", crossLine));
                    MetroState.applyLineMark(transferLineMark, crossStation.getString("line_id"));
                    transferStationName.setText(metroState.getCleanString("station_name", crossStation));
                    metroState.updateLanguage();


                    if (crossStation.getString("station_name_en").length() > 0) {
                        transferStationName.setText(transferStationName.getText() + " / " + crossStation.getString("station_name_en").replace("/|", "/").replace("|", " "));

                    }

                    // Lines without line_icon keep the row layout's default image; out-of-range
                    // indexes fall back to icon 0.
                    if (crossLine.has("line_icon")) {
                        int iconIndex = crossLine.getInt("line_icon");
                        if (iconIndex >= lineIcons.size()) {
                            iconIndex = 0;
                        }

                        transferIcon.setImageDrawable(lineIcons.get(iconIndex));
                    }

                    transfersListLayout.addView(transferLayout);

                }
            } else {
                transfersLayout.setVisibility(View.GONE);
            }

            double stationLatitude = jstation.getDouble("lat");
            double stationLongitude = jstation.getDouble("lon");
            if (secondaryMap != null) {
                secondaryMap.moveCamera(com.google.android.gms.internal.play_billing.m0_2.y(new LatLng(stationLatitude, stationLongitude), 17.0F));
            }

            double distance = 0;

            // Needs a known fix and a placed station, and a 0 in either coordinate skips the
            // calculation. distanceTo gives metres, and a result of 0 hides the row.
            if (stationLatitude != 0 && stationLongitude != 0 && MetroState.currentLocation != null) {
                Location stationLocation = new Location("");
                stationLocation.setLatitude(stationLatitude);
                stationLocation.setLongitude(stationLongitude);
                distance = stationLocation.distanceTo(MetroState.currentLocation);
            }

            if (distance > 0) {
                this.distanceView.setText(MetroState.formatDistance(distance));
                this.distanceLayout.setVisibility(View.VISIBLE);
            } else {
                this.distanceLayout.setVisibility(View.GONE);
            }

            // The scheme button appears only when "scheme" is 1; its listener is given this
            // station's JSON.
            if (jstation.has("scheme") && jstation.getInt("scheme") == 1) {
                this.schemeButton.setVisibility(View.VISIBLE);
                this.schemeButton.setOnClickListener(new app.core.ItemClickListener(this, 4, jstation));
            } else {
                this.schemeButton.setVisibility(View.GONE);
            }

            // COLLAPSED reveals the panel after it has been HIDDEN at start, by a popup change or
            // by a "slidedown" message.
            this.slidingPanel.setPanelState(PanelState.COLLAPSED);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
