/*
 * Shows the metro scheme as a zoomable TileView with tappable station hotspots, a sliding
 * station-details panel, start and end pulse markers, and a station card bubble. Data comes mostly
 * from static MetroState fields: the metroData JSON, the scheme size, the chosen from and to
 * stations, the selected route index and the known locations. onActivityCreated builds the views,
 * and setupMap then sizes the scheme and rebuilds the hotspots from "jlines"; setupMap needs those
 * views to exist. Most control arrives as EventBus messages of the form "command.argument",
 * handled in onMessageEvent on the main thread. These messages are received only between onStart
 * and onStop.
 */
package com.dordafen.metro;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dordafen.travel.seoul.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.qozix.tileview.TileView;
import com.qozix.tileview.geom.FloatMathHelper;
import com.qozix.tileview.hotspots.HotSpot;
import com.qozix.tileview.widgets.ZoomPanLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import app.library.TypedAdapter;
import app.bridge.DelegatingCallbacks;
import pulse.PulseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mapsforge.map.android.view.MapView;

public class MetroFragment extends Fragment {

    /**
     * A singleton used for localized and cleaned names (getCleanString, getLocalizedName,
     * updateLanguage); the metro data itself is read through static MetroState fields.
     */
    public final MetroState metroState = MetroState.getInstance();
    public static final int UNSET = 0;
    public MapView offlineMap = null;
    /** The offline map's tile layer in the station panel (PanelCallback kind 0). */
    public TapRendererLayer offlineTileLayer;
    /**
     * Reassigned in onActivityCreated and again to the TileView's context, so methods that read it
     * depend on that method having run.
     */
    public Context context = getContext();
    public TileView mapView;
    public LineMapView lineMapView;
    /**
     * Created on the first setFrom, setTo or open event and reused afterwards; startRoute detaches
     * it from its parent while a route is calculated.
     */
    public RouteBubble stationCard = null;
    public SlideDownView slideDownView;
    public ImageView schemeBackground;
    public RelativeLayout markerLayer;
    public SlidingUpPanelLayout slidingPanel;
    public LocationManager locationManager;
    public TextView openHoursView;
    public PlaceholderOverlay unusedOverlay;
    public LinearLayout distanceLayout;
    public LinearLayout transfersLayout;
    public LinearLayout transfersList;
    public TextView distanceView;
    public Button schemeButton;
    /**
     * Green marks the route start (setFrom) and blue the end (setTo); each is moved by layout
     * margins in scheme pixel coordinates.
     */
    public PulseView greenPulseView, bluePulseView;
    /**
     * The default of 80 is replaced in onActivityCreated by 40dp in pixels, for example 120 at
     * density 3.0; half of it is subtracted from the margins to centre a pulse on its station.
     */
    public int pinSize = 80;
    public TextView stationNameView;
    public TextView messageView;
    public TextView lineNameView;
    public TextView lineMarkView;
    public GoogleMap googleMap;
    /**
     * Set by showStation and cleared to null whenever the details panel is hidden by startRoute or
     * a "slidedown" message.
     */
    public String selectedStationId;
    public ImageButton cancelRouteButton;
    public View rootView;
    public ImageButton shareButton;

    /**
     * One instance is shared by every station hotspot that setupMap creates.
     */
    public final TypedAdapter hotspotListener = new TypedAdapter(14, this);
    /**
     * The from and to listeners are attached to each RouteBubble when it is created, so every
     * card's buttons share them.
     */
    public final ActionClickListener locateClickListener = new ActionClickListener(this, 3);
    public final ActionClickListener favClickListener = new ActionClickListener(this, 4);
    public final ActionClickListener fromClickListener = new ActionClickListener(this, 5);
    public final ActionClickListener toClickListener = new ActionClickListener(this, 6);


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getContext();
        // Used by openNearestStation to read the passive provider's last known fix.
        this.locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);

        rootView = getView();
        slidingPanel = rootView.findViewById(R.id.sliding_layout);

        LinearLayout dragView = (LinearLayout) this.rootView.findViewById(R.id.dragView);

        // The panel starts hidden; showStation collapses it to reveal a station's details, and
        // "slidedown" hides it again.
        slidingPanel.setPanelState(PanelState.HIDDEN);
        slidingPanel.addPanelSlideListener(new PanelCallback(0,this));

        SupportMapFragment botsupportMapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.botmap));
        // showStation moves the panel map camera only after googleMap is non-null, so a station
        // shown before then skips the camera step.
        new MapReadyListener(botsupportMapFragment, new DelegatingCallbacks(14,this));

        ImageButton close = rootView.findViewById(R.id.botClose);
        close.setOnClickListener(new ActionClickListener(this, 7));

        stationNameView = rootView.findViewById(R.id.botStationName);
        lineNameView = rootView.findViewById(R.id.botLineName);
        lineMarkView = rootView.findViewById(R.id.botLineMark);
        messageView = rootView.findViewById(R.id.msg);
        LinearLayout adLayout = rootView.findViewById(R.id.botGReklam);

        //open hours
        openHoursView = rootView.findViewById(R.id.botOpenHours);

        // The line mark's background must be a GradientDrawable for this cast; it starts red until
        // applyLineMark recolours it for a station.
        GradientDrawable drawable = (GradientDrawable) lineMarkView.getBackground();
        drawable.setColor(0xFFFF0000);

        mapView = new TileView(getContext());
        // An id is needed for Android to save and restore a view's state, which setSaveEnabled
        // relies on because this view is built in code, not inflated.
        mapView.setId(R.id.tileview_id);
        mapView.setSaveEnabled(true);

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        Button mapsclick = rootView.findViewById(R.id.mapsclick);
        mapsclick.setOnClickListener(new ActionClickListener(this, 8));

        TextView botOpenHours = rootView.findViewById(R.id.botOpenHours);

        schemeButton = rootView.findViewById(R.id.schemeButton);

        FrameLayout content = rootView.findViewById(R.id.content);
        // The same content frame is later passed to slideDownView.init, so the scheme and the
        // route sheet share one container.
        content.addView(mapView);

        this.transfersLayout = rootView.findViewById(R.id.transfers);
        this.transfersList = rootView.findViewById(R.id.transferslist);
        this.distanceLayout = rootView.findViewById(R.id.dist);
        this.distanceView = rootView.findViewById(R.id.distkm);

        Button naviButton = rootView.findViewById(R.id.naviButton);
        naviButton.setOnClickListener(new ActionClickListener(this, 0));

        this.cancelRouteButton = rootView.findViewById(R.id.cancelRoute);
        cancelRouteButton.bringToFront();
        // Cancel and share start hidden; the "routeComplited" handler shows them only while
        // selectedIndex is 0 or above.
        cancelRouteButton.setVisibility(View.GONE);
        cancelRouteButton.setOnClickListener(new ActionClickListener(this, 1));

        ImageButton fav = rootView.findViewById(R.id.fav);
        fav.bringToFront();
        fav.setOnClickListener(favClickListener);

        ImageButton locate = rootView.findViewById(R.id.loc);
        locate.setOnClickListener(locateClickListener);
        locate.bringToFront();

        schemeBackground = rootView.findViewById(R.id.schemebg);

        this.shareButton = rootView.findViewById(R.id.sharebutton);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new ActionClickListener(this, 2));

        this.slideDownView = rootView.findViewById(R.id.slide_down_view);
        slideDownView.bringToFront();

        // Initialized only after the TileView has been added to content.
        slideDownView.init(content, this, false);

        mapView.setOnTouchListener(new MetroTouchListener(1, this));

        // FIT keeps the scheme from being zoomed out smaller than what fits the view.
        mapView.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.FIT);

        float left = -0.5F;
        float top = -0.5F;

        // marker anchor points
        u9.d_2 bounds = mapView.e0;
        bounds.d = left;
        bounds.g = top;
        bounds.requestLayout();

        mapView.setShouldRenderWhilePanning(true);

        markerLayer = new RelativeLayout(getContext());
        lineMapView = new LineMapView(getContext());

        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)lineMapView.getLayoutParams();
        // Margins are raw pixels (left 50, top 300, right 100, bottom 200); the same params object
        // is reused when lineMapView is added to markerLayer.
        lp1.setMargins(50, 300, 100, 200);
        lineMapView.setLayoutParams(lp1);
        this.mapView.P.add(this.lineMapView);

        pinSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        RelativeLayout container = new RelativeLayout(getContext());
        // Each pulse is wrapped in its own RelativeLayout with a pinSize-square box at margin 0;
        // setFrom and setTo later move the green and blue ones by changing these margins.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(this.pinSize, this.pinSize);
        params1.leftMargin = 0;
        params1.topMargin = 0;
        // Three-second pulses; the green and blue views are kept in fields so event handlers can
        // show, stop and move them.
        this.greenPulseView = new PulseView(getContext());
        this.greenPulseView.setColor(Color.parseColor("#00FF00"));
        this.greenPulseView.setDuration(3000);
        container.addView(this.greenPulseView, params1);
        this.mapView.c0.addView(container);

        RelativeLayout container2 = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(this.pinSize, this.pinSize);
        params2.leftMargin = 0;
        params2.topMargin = 0;
        this.bluePulseView = new PulseView(getContext());
        this.bluePulseView.setColor(getResources().getColor(android.R.color.holo_blue_dark));
        this.bluePulseView.setDuration(3000);
        container2.addView(this.bluePulseView, params2);
        this.mapView.c0.addView(container2);

        RelativeLayout container3 = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(this.pinSize, this.pinSize);
        params3.leftMargin = 0;
        params3.topMargin = 0;
        // Only a local reference is kept, so later code in this class does not move or stop the
        // red pulse.
        PulseView redPulseView = new PulseView(getContext());
        redPulseView.setColor(Color.parseColor("#FF0000"));
        redPulseView.setDuration(3000);
        container3.addView(redPulseView, params3);
        this.mapView.c0.addView(container3);

        // lineMapView goes into markerLayer with the params set above, and markerLayer is then
        // added to the TileView.
        this.markerLayer.addView(this.lineMapView, lp1);
        this.context = this.mapView.getContext();

        TileView tileView = this.mapView;
        RelativeLayout layer = this.markerLayer;

        tileView.c0.addView(layer);

        JSONObject array = MetroState.metroData;

        if (array != null && array.has("metro")) {
        }

        // Without "metro" data the map keeps its defaults until onStart or a reloadMap event runs
        // setupMap.
        if (MetroState.metroData.has("metro")){
            setupMap();
        }

        // The delayed refresh runs only when fine location is already granted; without permission,
        // openNearestStation requests it instead.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A 300 ms delay gives the freshly built views time to lay out before the refresh
            // runs.
            new Handler().postDelayed(new RefreshRunnable(this,0), 300L);
        }
    }

    @Override
    public final void onStart(){
        super.onStart();

        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onStop.
        EventBus.getDefault().register(this);

        // setupMap runs again on every start, so data loaded while stopped is applied; setupMap
        // clears its hotspots first, which keeps the rebuild from stacking them.
        if (MetroState.metroData != null && MetroState.metroData.has("metro")){
            setupMap();

            double x;
            double y;
            // mapWidth is an int, so the division truncates: a 3001 by 2000 scheme centres on
            // 1500, 1000.
            x = MetroState.mapWidth / 2;
            y = MetroState.mapHeight / 2;

            // Posted so that the scroll happens after the TileView has been measured.
            mapView.post(new ScrollRunnable(this,x,y,0));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // the panel's offline map closes its map file and tile cache with the fragment
        if (this.offlineMap != null) {
            this.offlineMap.destroyAll();
        }
    }

    /**
     * Picks a scheme background from MetroState.images and loads it asynchronously; any failure,
     * such as a missing key or config value, is printed and leaves the background unchanged.
     */
    public final void loadSchemeImage(){
        try {
            JSONArray images = MetroState.images;

            String schemeImg = null;
            Random r = new Random();
            for (int i=0; i<images.length(); i++) {
                // Only entries whose "type" is 2 are candidates.
                if (images.getJSONObject(i).getInt("type") != 2) continue;

                // a later image replaces the chosen one with even odds
                if (schemeImg == null || r.nextInt(100) < 50) {
                    schemeImg = images.getJSONObject(i).getString("img");
                }
            }

            // Names of zero or one character are treated as absent.
            if (schemeImg!=null && schemeImg.length()>1) {
                // The URL is the configured BASE_URL followed by "/uploads/i/i/" and the file
                // name; the transformation is applied before Picasso sets the image into
                // schemeBackground.
                RequestCreator request = Picasso.get().load(com.dordafen.travel.MyApplication.config.getString("BASE_URL") + "/uploads/i/i/" + schemeImg);
                request.transform(new SchemeBackgroundTransformation(context));
                request.into(schemeBackground);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the station nearest the last known location and opens it through an "open.<id>"
     * message, so it takes the same path as a hotspot tap.
     */
    public final void openNearestStation() {
        boolean hasLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (!hasLocationPermission) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
            // Request code 1; onMessageEvent calls this method again when it receives a
            // "locationPermission.1" message.
            ActivityCompat.requestPermissions(getActivity(), permissions, 1);
        } else {

            // Stored in MetroState so that showStation and the setFrom handler can also compute
            // distances from it.
            MetroState.lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            try {
                Iterator<String> lit = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").keys();
                // distanceTo returns metres, so stations farther than 99,999,999 m are never
                // picked.
                double minDistance = 99999999;
                JSONObject closestStation = null;
                while (lit.hasNext()) {
                    String key = lit.next();
                    JSONObject station = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(key);
                    // Stations with an empty name, or with a latitude or longitude of exactly 0,
                    // are skipped as unplaced.
                    if (station.getString("station_name").length()>0) {
                        double stlat = station.getDouble("lat");
                        double stlng = station.getDouble("lon");
                        if (stlat == 0 || stlng==0) continue;
                        Location loc = new Location("provider");
                        loc.setLatitude(stlat);
                        loc.setLongitude(stlng);
                        double distance = MetroState.lastLocation.distanceTo(loc);
                        if (distance < minDistance) {
                            minDistance = distance;
                            closestStation = station;
                        }
                    }
                }
                // Any exception during the scan, for example a missing key or no stored location,
                // ends it without posting anything.
                if (closestStation!=null) EventBus.getDefault().post(new AppEvent("open." + closestStation.getString("station_id")));
            }
            catch (Exception e) {}
        }
    }

    /**
     * Calculates a route when both endpoints are set; otherwise it clears an existing selection.
     * In both cases it posts "routeComplited" so the route sheet and buttons update.
     */
    public final void startRoute() {
        if (MetroState.fromStation.length() > 0 && MetroState.toStation.length() > 0){
            RoutePlanner router = new RoutePlanner(getContext(), MetroState.fromStation, MetroState.toStation);
            RouteBubble bubble = stationCard;
            // The station card and details panel are removed before calculation so that they do
            // not cover the route.
            if (bubble != null){
                ViewGroup parent = this.mapView.f0;
                parent.removeView(bubble);
                this.slidingPanel.setPanelState(PanelState.HIDDEN);
                selectedStationId = null;
            }

            router.calculate();
        }
        else if (MetroState.selectedIndex >= 0)
        {
            EventPoster.post("resetRoute", EventBus.getDefault());
            MetroState.selectedIndex = -1;
        }
        EventPoster.post("routeComplited", EventBus.getDefault());
    }

    /**
     * Sizes the TileView to MetroState.mapWidth by mapHeight, centres it, reloads the drawn lines,
     * rebuilds the station hotspots from "jlines", and then reloads the scheme background.
     */
    public final void setupMap()
    {
        if (MetroState.metroData!=null && MetroState.metroData.has("metro")){
        }

        float mapw = (MetroState.mapWidth + 0);
        float maph = (MetroState.mapHeight + 0);

        TileView tileView = this.mapView;

        // base size of the scheme and its scaled size
        tileView.a = (int) mapw;
        tileView.d = (int) maph;
        tileView.g = FloatMathHelper.scale(tileView.a, tileView.x);
        tileView.r = FloatMathHelper.scale(tileView.d, tileView.x);
        // Both calls are followed by requestLayout so that the new size takes effect in the next
        // layout pass.
        tileView.h();
        tileView.i();
        tileView.requestLayout();

        this.mapView.y = (float) 0;
        this.mapView.G = (float) 8;
        this.mapView.setScale(this.mapView.x);

        double x;
        double y;
        x = MetroState.mapWidth / 2;
        y = MetroState.mapHeight / 2;

        // Centres the scheme with the same truncating half-size arithmetic as onStart, posted
        // until after layout.
        mapView.post(new ScrollRunnable(this,x,y,0));

        // Lines are reloaded before the hotspots so that the drawing and the tap areas come from
        // the same data.
        this.lineMapView.loadLines();
        // Hotspots are cleared before being rebuilt, so setupMap from onActivityCreated, onStart or
        // reloadMap does not stack duplicates.
        this.mapView.getHotSpotManager().c.clear();

        try {

            Rect hsRect = new Rect();

            // Every station of every line may have several hotspot rectangles, all linked to the
            // same station data.
            for (int i=0; i<MetroState.metroData.getJSONArray("jlines").length(); i++) {

                JSONObject l = MetroState.metroData.getJSONArray("jlines").getJSONObject(i);

                for (int s=0; s<l.getJSONArray("stations").length(); s++) {
                    JSONObject e = l.getJSONArray("stations").getJSONObject(s);
                    if (e.has("hotspots")) {
                        JSONArray hotspots = e.getJSONArray("hotspots");

                        // Shared by all of a station's hotspots: the scheme position and the id.
                        // station_id is read with getInt, so it must be numeric.
                        int[] ad = new int[]{e.getInt("x_p"), e.getInt("y_p"), e.getInt("station_id")};

                        for (int z=0; z<hotspots.length(); z++){
                            // Each string uses Rect.flattenToString's "left top right bottom"
                            // form, for example "10 20 50 60".
                            Rect fw = Rect.unflattenFromString(hotspots.getString(z));
                            HotSpot hsa = new HotSpot();
                            hsa.a = ad;
                            hsa.set(fw);
                            hsa.d = hotspotListener;
                            this.mapView.a0.c.add(hsa);
                        }
                    }
                }

            }

        }

        catch (JSONException e) {
            // A JSONException stops the build at that point; the hotspots already added stay
            // active.
            e.printStackTrace();
        }

        loadSchemeImage();
    }

    /**
     * Fills the details panel for one station (names, line mark, message, open hours, transfers,
     * panel map, distance, scheme button) and then collapses the panel into view.
     */
    public final void showStation(String station_id)
    {
        MetroState state = this.metroState;
        try {
            this.selectedStationId = station_id;
            JSONObject st = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(station_id);
            // getCleanString is called before updateLanguage, both for the station and for its
            // line.
            this.stationNameView.setText(state.getCleanString("station_name", st));

            String lineId = st.getString("line_id");
            MetroState.applyLineMark(this.lineMarkView, lineId);
            JSONObject stline = MetroState.metroData.getJSONObject("metro").getJSONObject("lines").getJSONObject(st.getString("line_id"));
            this.lineNameView.setText(state.getCleanString("line_name", stline));
            state.updateLanguage();

            if (st.getString("station_name_en").length() > 0){
                // "/|" is replaced before the lone "|", so "A/|B" becomes "A/B" and "A|B" becomes
                // "A B"; in the other order "A/|B" would become "A/ B".
                String station_name_en = st.getString("station_name_en").replace("/|", "/").replace("|", " ");
                this.stationNameView.setText(this.stationNameView.getText() + " / " + station_name_en);
            }

            // A "d" of 1 shows the station's localized "d_msg" notice; any other value hides the
            // message row.
            if (st.getInt("d") == 1){
                messageView.setText(state.getLocalizedName("d_msg", st));
                messageView.setVisibility(View.VISIBLE);
            }
            else {
                messageView.setVisibility(View.GONE);
            }

            try {
                // Indexed by a line's "line_icon" value from 0 to 6; higher values fall back to
                // index 0.
                ArrayList<Drawable> icons = new ArrayList<>();
                icons.add(getResources().getDrawable(R.drawable.ic_line1));
                icons.add(getResources().getDrawable(R.drawable.ic_line2));
                icons.add(getResources().getDrawable(R.drawable.ic_line4));
                icons.add(getResources().getDrawable(R.drawable.ic_line5));
                icons.add(getResources().getDrawable(R.drawable.ic_line6));
                icons.add(getResources().getDrawable(R.drawable.ic_line8));
                icons.add(getResources().getDrawable(R.drawable.ic_line10));

                //openHours
                try {
                    String wo = st.getString("wo");
                    String wc = st.getString("wc");

                    // An empty station time falls back to its line's "line_wo" or "line_wc".
                    if (wo.length() == 0) wo = stline.getString("line_wo");
                    if (wc.length() == 0) wc = stline.getString("line_wc");

                    if (wo.length() > 0 && wc.length() > 0) {
                        String[] S1 = wo.split(":");
                        String[] S2 = wc.split(":");
                        // "HH:MM" parts are passed as four ints, so "5:30" and "24:00" give 5, 30,
                        // 24, 0 to the open_hours format. Any parse or key failure is caught here,
                        // which hides the row and lets the rest of the panel load.
                        this.openHoursView.setText(String.format(getString(R.string.open_hours), Integer.parseInt(S1[0]), Integer.parseInt(S1[1]), Integer.parseInt(S2[0]), Integer.parseInt(S2[1])));
                        this.openHoursView.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.openHoursView.setVisibility(View.GONE);
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                    this.openHoursView.setVisibility(View.GONE);
                }

                if (st.has("cross")){

                    // Clears the previous station's transfer rows before new ones are added.
                    transfersList.removeAllViews();

                    this.transfersLayout.setVisibility(View.VISIBLE);
                    for (int i=0; i<st.getJSONArray("cross").length(); i++){
                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View crossView = inflater.inflate(R.layout.cross_station, null);
                        TextView stationName = crossView.findViewById(R.id.transferStationName);
                        TextView lineMark = crossView.findViewById(R.id.transferLineMark);
                        TextView lineName = crossView.findViewById(R.id.transferLineName);
                        ImageView lineIcon = crossView.findViewById(R.id.transferIcon);

                        // Each "cross" entry is the id of another station, whose own line supplies
                        // the name, mark and icon.
                        JSONObject crossst = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(st.getJSONArray("cross").getString(i));
                        JSONObject crossline = MetroState.metroData.getJSONObject("metro").getJSONObject("lines").getJSONObject(crossst.getString("line_id"));

                        lineName.setText(state.getCleanString("line_name", crossline));
                        MetroState.applyLineMark(lineMark, crossst.getString("line_id"));
                        stationName.setText(state.getCleanString("station_name", crossst));
                        state.updateLanguage();

                        if (crossst.getString("station_name_en").length() > 0){
                            String station_name_en = crossst.getString("station_name_en").replace("/|", "/").replace("|", " ");
                            stationName.setText(stationName.getText() + " / " + station_name_en);
                        }

                        if (crossline.has("line_icon")){
                            int ln = crossline.getInt("line_icon");
                            if (ln >= icons.size()) ln = 0;
                            lineIcon.setImageDrawable(icons.get(ln));
                        }

                        transfersList.addView(crossView);
                    }
                }
                else {
                    this.transfersLayout.setVisibility(View.GONE);
                }

                double lat = st.getDouble("lat");
                double lng = st.getDouble("lon");

                if (this.googleMap != null) {
                    // The panel map camera follows the station only when googleMap has been set.
                    this.googleMap.moveCamera(com.google.android.gms.internal.play_billing.m0_2.y(new LatLng(lat, lng), 17));
                }

                double distance = 0;

                // The distance stays 0 when a coordinate is exactly 0 or no location is stored,
                // and a distance of 0 hides the row.
                if (lat!=0 && lng!=0 && MetroState.lastLocation!=null) {
                    Location stationLocation = new Location("");
                    stationLocation.setLatitude(lat);
                    stationLocation.setLongitude(lng);
                    distance = stationLocation.distanceTo(MetroState.lastLocation);
                }

                if (distance>0){
                    // distanceTo gives metres, which formatDistance turns into display text.
                    this.distanceView.setText(MetroState.formatDistance(distance));
                    this.distanceLayout.setVisibility(View.VISIBLE);
                }
                else {
                    this.distanceLayout.setVisibility(View.GONE);
                }

                // The scheme button is shown only when "scheme" is exactly 1, and its click
                // listener gets this station's JSON.
                if (st.has("scheme") && st.getInt("scheme") == 1){
                    this.schemeButton.setVisibility(View.VISIBLE);
                    this.schemeButton.setOnClickListener(new app.core.ItemClickListener(this, 3, st));
                }
                else {
                    this.schemeButton.setVisibility(View.GONE);
                }

                // Reached only if no JSONException occurred above; otherwise the panel keeps its
                // previous state.
                this.slidingPanel.setPanelState(PanelState.COLLAPSED);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        catch(JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Zooms and centres on the selected route alternative: the box around its stations sets the
     * scale, and the centre is shifted to allow for screen space reserved at the top.
     */
    public final void fitRouteToScreen(){
        try {
            if (MetroState.selectedIndex >= 0){
                double x = MetroState.mapWidth / 2;
                double y = MetroState.mapHeight / 2;

                int maxX = 0;
                int maxY = 0;

                int minX = MetroState.mapWidth;
                int minY = MetroState.mapHeight;

                // rawRoute holds the station ids of the selected alternative, and each id is
                // looked up in the stations object.
                for (String stat : (ArrayList<String>) ((RouteAlternative) MetroState.sectionList.get(MetroState.selectedIndex)).rawRoute) {
                    JSONObject station = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(stat);
                    int x1 = station.getInt("x_p");
                    int y1 = station.getInt("y_p");
                    // Stations at 0 on either axis are left out of the bounding box.
                    if (x1 > 0 && y1 > 0) {
                        x1+= 0;
                        y1+= 0;
                        if (x1 > maxX){ maxX = x1; }
                        if (x1 < minX){ minX = x1; }

                        if (y1 > maxY){ maxY = y1; }
                        if (y1 < minY){ minY = y1; }
                    }
                }

                int px100 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
                int px90 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
                int px75 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());

                // The box must fit the root view less 100dp across and 90dp plus 75dp down. For
                // example, at density 3 with a 1080 by 1920 root and a 600 by 1000 box, scalex is
                // 780/600 = 1.3, scaley is 1425/1000 = 1.425, and 1.3 wins.
                float scalex = (this.rootView.getWidth() - px100) / (float) (maxX - minX);
                // If all stations share one row, the float division by zero gives Infinity, so the
                // other axis decides the scale; a single station makes both infinite, and the cap
                // below gives 6.
                float scaley = (this.rootView.getHeight() - px90 - px75) / (float) (maxY - minY);
                float newscale = scaley < scalex ? scaley : scalex;
                // The cap of 6 keeps short routes from being zoomed in too far.
                if (newscale > 6f){
                    newscale = 6f;
                }

                // Integer division: a box from 100 to 701 centres on 400.
                x = minX + (maxX - minX)/2;
                y = minY + (maxY - minY)/2;

                // The centre moves up by half of 75dp converted to scheme units; in the example
                // above that is 225 / 1.3 / 2, about 86.5.
                mapView.post(new PositionRunnable(this,x,y - px75 / newscale / 2.0,newscale));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. Every branch is tested in turn rather than as else-if; "setFrom.0"
     * and "setTo.0" return early and skip every later branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event){
        Log.d("event", "onMessageEvent: "+event.message);
        // Splits on a literal dot: s[0] is the command and s[1] its argument, as in "open.123".
        String[] s = event.message.split("\\.");

        // Sent by the getThere branch after setFrom and setTo, and possibly from elsewhere.
        if (event.message.equals("route")){
            this.startRoute();
        }

        // Both adapters of the route sheet are refreshed together so that the list and the pager
        // stay consistent.
        if (event.message.equals("datachanged")) {
            SlideDownView view = slideDownView;
            view.sectionAdapter.notifyDataSetChanged();
            view.routePagerAdapter.notifyDataSetChanged();
        }

        if (event.message.equals("routeComplited")){
            // With a selected alternative the sheet is reset and the cancel and share buttons
            // appear; with none the sheet collapses and they hide. In both cases the lines are
            // redrawn.
            if (MetroState.selectedIndex >= 0) {
                slideDownView.reset();
                cancelRouteButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
            }
            else {
                slideDownView.collapse();
                cancelRouteButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            }
            lineMapView.invalidate();
            fitRouteToScreen();
        }

        if (s[0].equals("locationPermission") && s[1].equals("1")) this.openNearestStation();

        // A gentler cancel: only a pulse whose endpoint is already empty is hidden, and
        // "routeComplited" is re-posted only if an alternative was selected.
        if (event.message.equals("softCancelRoute")){
            if (MetroState.fromStation.length() == 0) {
                greenPulseView.setVisibility(View.GONE);
                greenPulseView.stop();
            }
            if (MetroState.toStation.length() == 0) {
                bluePulseView.setVisibility(View.GONE);
                bluePulseView.stop();
            }

            if (MetroState.selectedIndex >= 0){
                MetroState.selectedIndex = -1;
                EventPoster.post("routeComplited", EventBus.getDefault());

                mapView.post(new RefreshRunnable(this, 1));
            }

        }
        // A full cancel: both pulses stop and hide, both endpoints are cleared, the selection
        // becomes -1, and "routeComplited" hides the route controls.
        if (event.message.equals("cancelRoute")){

            greenPulseView.setVisibility(View.GONE);
            bluePulseView.setVisibility(View.GONE);
            greenPulseView.stop();
            bluePulseView.stop();

            EventPoster.post("resetRoute", EventBus.getDefault());
            MetroState.fromStation = "";
            MetroState.toStation = "";
            MetroState.selectedIndex = -1;

            EventPoster.post("routeComplited", EventBus.getDefault());

            mapView.post(new RefreshRunnable(this, 2));
        }
        //reloadMap
        if (event.message.equals("reloadMap") && MetroState.metroData.has("metro")){
            setupMap();
        }
        //resetRoute
        if (event.message.equals("resetRoute")){
            SlideDownView view = slideDownView;
            // The pagers return to item 0 only when selectedIndex is above 0; at 0 or -1 they are
            // left as they are.
            if (MetroState.selectedIndex > 0) {
                try {
                    view.bigPager.setCurrentItem(0);
                    view.pager.setCurrentItem(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //closeHandle
        if (event.message.equals("closeHandle")){
            slideDownView.expand();
        }
        //slidedown
        if (event.message.equals("slidedown")){
            slidingPanel.setPanelState(PanelState.HIDDEN);
            selectedStationId = null;
        }
        //getThere
        if (event.message.equals("getThere")){

            // In one pass over the stations, finds the station nearest currentLocation as the
            // start and the one nearest targetLocation as the end, using the same naming and
            // coordinate filters as openNearestStation.
            double closestFromDistance = 99999999;
            JSONObject closestFromStation = null;

            double closestToDistance = 99999999;
            JSONObject closestToStation = null;

            try {
                Iterator<String> lit = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").keys();

                while (lit.hasNext()) {
                    String key = lit.next();
                    JSONObject station = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(key);
                    if (station.getString("station_name").length()>0) {
                        double stlat = station.getDouble("lat");
                        double stlng = station.getDouble("lon");
                        if (stlat == 0 || stlng==0) continue;
                        Location loc = new Location("provider");
                        loc.setLatitude(stlat);
                        loc.setLongitude(stlng);
                        double distance = MetroState.currentLocation.distanceTo(loc);
                        if (distance < closestFromDistance) {
                            closestFromDistance = distance;
                            closestFromStation = station;
                        }
                        double distanceTo = MetroState.targetLocation.distanceTo(loc);
                        if (distanceTo < closestToDistance) {
                            closestToDistance = distanceTo;
                            closestToStation = station;
                        }
                    }
                }
                // Posts setFrom, then setTo, then route, so both endpoints are set before
                // startRoute checks them. Any exception, such as a missing location, skips all
                // three.
                if (closestFromStation!=null && closestToStation!=null) {
                    EventBus.getDefault().post(new AppEvent("setFrom." + closestFromStation.getString("station_id")));
                    EventBus.getDefault().post(new AppEvent("setTo." + closestToStation.getString("station_id")));
                    EventBus.getDefault().post(new AppEvent("route"));
                }
            }
            catch (Exception e) {}

            //обнуляем
            MetroState.targetLocation = null;
        }

        //routePage
        if (s[0].equals("routePage")){
            // "routePage.N" selects alternative page N in the sheet, then the lines are redrawn
            // and the view refitted to that route.
            int page = Integer.parseInt(s[1]);
            this.slideDownView.selectPage(page);
            lineMapView.invalidate();
            fitRouteToScreen();
        }

        if (s[0].equals("setFrom")){
            // An argument of "0" means no station and ends the handler.
            if (s[1].equals("0")) return;
            try {
                JSONObject stationObject = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(s[1]);

                // The details panel is filled first, then the start is recorded, the scheme moved
                // and the green pulse placed.
                showStation(stationObject.getString("station_id"));

                MetroState.fromStation = s[1];

                this.mapView.o(stationObject.getDouble("x_p"), stationObject.getDouble("y_p"));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) greenPulseView.getLayoutParams();
                // Centres the pulse on the station: x_p 500 with pinSize 80 gives leftMargin 460.
                params.leftMargin = stationObject.getInt("x_p") - this.pinSize / 2;
                params.topMargin = stationObject.getInt("y_p") - this.pinSize / 2;
                greenPulseView.setLayoutParams(params);
                greenPulseView.setVisibility(View.VISIBLE);
                greenPulseView.start();

                if (this.stationCard == null) {
                    this.stationCard = new RouteBubble(this.context);
                    this.stationCard.fromButton.setOnClickListener(this.fromClickListener);
                    stationCard.toButton.setOnClickListener(this.toClickListener);
                }

                this.stationCard.fromButton.setText(R.string.from);
                stationCard.toButton.setText(R.string.to);
                // Start and end cards hide their action buttons, while the "open" branch shows
                // them.
                this.stationCard.hideActions();
                try {
                    // A failure while placing the card is ignored, so the card's text is still
                    // refreshed.
                    this.mapView.n(this.stationCard, stationObject.getDouble("x_p"), stationObject.getDouble("y_p"), -0.5F, -1.0F);
                } catch (Exception e) {
                }
                this.stationCard.refresh();
                this.stationCard.info = stationObject;
                this.stationCard.setTitle(this.metroState.getCleanString("station_name", stationObject));
                this.metroState.updateLanguage();
                if (stationObject.getString("station_name_en").length() > 0) {
                    String station_name_en = stationObject.getString("station_name_en").replace("/|", "/").replace("|", " ");
                    this.stationCard.setSubtitle(station_name_en);
                } else {
                    this.stationCard.setSubtitle(null);
                }

                // the distance is computed but not shown on the card
                double distance = 0;
                double lat = stationObject.getDouble("lat");
                double lng = stationObject.getDouble("lon");
                if (lat != 0 && lng != 0 && MetroState.lastLocation != null) {
                    Location stationloc = new Location("");
                    stationloc.setLatitude(lat);
                    stationloc.setLongitude(lng);
                    distance = stationloc.distanceTo(MetroState.lastLocation);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (s[0].equals("setTo")){
            if (s[1].equals("0")) return;
            try {
                JSONObject stationObject = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(s[1]);

                // Unlike setFrom, the end is recorded before showStation fills the panel.
                MetroState.toStation = s[1];

                showStation(stationObject.getString("station_id"));

                this.mapView.o(stationObject.getDouble("x_p"), stationObject.getDouble("y_p"));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bluePulseView.getLayoutParams();
                params.leftMargin = stationObject.getInt("x_p") - this.pinSize / 2;
                params.topMargin = stationObject.getInt("y_p") - this.pinSize / 2;
                bluePulseView.setLayoutParams(params);
                bluePulseView.setVisibility(View.VISIBLE);
                bluePulseView.start();

                if (this.stationCard == null) {
                    this.stationCard = new RouteBubble(this.context);
                    this.stationCard.fromButton.setOnClickListener(this.fromClickListener);
                    stationCard.toButton.setOnClickListener(this.toClickListener);
                }

                this.stationCard.fromButton.setText(R.string.from);
                stationCard.toButton.setText(R.string.to);
                this.stationCard.hideActions();
                try {
                    this.mapView.n(this.stationCard, stationObject.getDouble("x_p"), stationObject.getDouble("y_p"), -0.5F, -1.0F);
                } catch (Exception e) {
                }
                this.stationCard.refresh();
                this.stationCard.info = stationObject;
                this.stationCard.setTitle(this.metroState.getCleanString("station_name", stationObject));
                this.metroState.updateLanguage();
                if (stationObject.getString("station_name_en").length() > 0) {
                    String station_name_en = stationObject.getString("station_name_en").replace("/|", "/").replace("|", " ");
                    this.stationCard.setSubtitle(station_name_en);
                } else {
                    this.stationCard.setSubtitle(null);
                }

                // A station without scheme 1 gets a plain card: the icon hidden, the content not
                // clickable and the distance cleared.
                if (!stationObject.has("scheme") || stationObject.getInt("scheme") != 1) {
                    this.stationCard.icon.setVisibility(View.GONE);
                    this.stationCard.content.setClickable(false);
                    this.stationCard.setKm(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //open.{id}
        if (s[0].equals("open")){
            try {
                String station_id = s[1];
                // Opening a station only places the card with its actions; unlike setFrom and
                // setTo, it does not fill the details panel or move a pulse.
                JSONObject stationObject = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(station_id);

                this.mapView.o(stationObject.getDouble("x_p"), stationObject.getDouble("y_p"));

                u9.b_2 selectedBounds = new u9.b_2(150, 150, stationObject.getInt("x_p"), stationObject.getInt("y_p"));

                if (this.stationCard == null) {
                    this.stationCard = new RouteBubble(this.context);
                    this.stationCard.fromButton.setOnClickListener(this.fromClickListener);
                    this.stationCard.toButton.setOnClickListener(this.toClickListener);
                }

                this.stationCard.fromButton.setText(R.string.from);
                this.stationCard.toButton.setText(R.string.to);
                this.stationCard.actions.setVisibility(View.VISIBLE);
                // This branch has no inner try here, so a placement failure skips the title and
                // subtitle updates too.
                this.mapView.n(this.stationCard, stationObject.getDouble("x_p"), stationObject.getDouble("y_p"), -0.5F, -1.0F);
                this.stationCard.refresh();
                this.stationCard.info = stationObject;
                this.stationCard.setTitle(this.metroState.getCleanString("station_name", stationObject));
                this.metroState.updateLanguage();
                if (stationObject.getString("station_name_en").length() > 0) {
                    String station_name_en = stationObject.getString("station_name_en").replace("/|", "/").replace("|", " ");
                    this.stationCard.setSubtitle(station_name_en);
                } else {
                    this.stationCard.setSubtitle(null);
                }
            }

            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
