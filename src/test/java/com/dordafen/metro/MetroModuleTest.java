/*
 * Drives the metro module by the route the app uses: the home pager of the launcher, its "subway"
 * tile, then the metro MainIntroActivity, whose TabBarFragment holds the scheme (tab 0), map (1),
 * info (2) and AR (3) tabs. Helpers find tab fragments by tag, tap scheme hotspots, pick stations
 * in the toolbar and advance the main looper in 600 ms steps. Much of the module's state is static
 * in MetroState, such as the route ends, the route alternatives, the selected index and prefs, and
 * in SlideDownView.instance; tests read and reset it directly. The AR tests first grant
 * permissions, add a rotation sensor and call Home.backCamera.
 */
package com.dordafen.metro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dordafen.travel.seoul.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.Served;

/** The metro module opened as the app opens it: launcher, home tab, the "subway" tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetroModuleTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class, as the later tests need the server from their first
        // request.
        Served.start();
    }

    static void idle() {
        // Advances the main looper by 600 ms of virtual time, running everything posted within
        // that span; it follows nearly every UI step here.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Launcher -> home -> subway tile -> the metro host with its scheme tab. */
    static ActivityController<MainIntroActivity> openFromHome() {
        // The launcher is the travel package's MainIntroActivity, which has the same simple name
        // as the metro host, so it is named in full.
        ActivityController<com.dordafen.travel.MainIntroActivity> home = Robolectric.buildActivity(com.dordafen.travel.MainIntroActivity.class).setup().visible();
        idle();
        // viewPager is static; page 1 holds the tiles, and false jumps there without a smooth
        // scroll.
        com.dordafen.travel.MainIntroActivity.viewPager.setCurrentItem(1, false);
        idle();
        // Finds the view whose "chapter_url" tag is "subway" anywhere in the home window.
        View tile = Home.tagged(home.get().getWindow().getDecorView(), "chapter_url", "subway");
        assertNotNull("subway tile", tile);
        tile.performClick();
        idle();
        // The tile's click must start the metro host, and its own intent builds that activity so
        // any extras the tile set carry over.
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MainIntroActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MainIntroActivity> metro = Robolectric.buildActivity(MainIntroActivity.class, started).setup().visible();
        idle();
        return metro;
    }

    static void shot(View v, String path) throws Exception {
        // Math.max guards against an unmeasured view, as createBitmap throws on a zero width or
        // height.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static TabBarFragment tabs(MainIntroActivity a) {
        // The first TabBarFragment among the activity's fragments, or null when there is none.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof TabBarFragment) return (TabBarFragment) f;
        return null;
    }

    @Test
    public void homeTileOpensSchemeWithStations() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        TabBarFragment tabs = tabs(c.get());
        assertNotNull(tabs);
        // The scheme tab's fragment sits in the tab bar's child fragment manager under the tag
        // tabTag(0) gives.
        MetroFragment scheme = (MetroFragment) tabs.getChildFragmentManager().findFragmentByTag(tabs.tabTag(0));
        assertNotNull(scheme);
        java.util.HashSet<Object> ids = new java.util.HashSet<>();
        // Distinct values are counted through a HashSet with their own equals; for the int arrays
        // tap reads, that is identity, so hotspots sharing one array count once. 16 are expected.
        for (Object h : scheme.mapView.getHotSpotManager().c) ids.add(((com.qozix.tileview.hotspots.HotSpot) h).a);
        assertEquals(16, ids.size());
        // Writes a screenshot for viewing by hand; nothing checks it.
        shot(c.get().getWindow().getDecorView(), "target/metro-scheme.png");
    }

    static MetroFragment scheme(ActivityController<MainIntroActivity> c) {
        TabBarFragment tabs = tabs(c.get());
        return (MetroFragment) tabs.getChildFragmentManager().findFragmentByTag(tabs.tabTag(0));
    }

    static void tap(MetroFragment scheme, int stationId) {
        for (Object h : scheme.mapView.getHotSpotManager().c) {
            com.qozix.tileview.hotspots.HotSpot hs = (com.qozix.tileview.hotspots.HotSpot) h;
            // A hotspot matches when element 2 of its int array equals the station id;
            // onStationSelected is then called with the array and 0, 0 in place of a tap.
            if (((int[]) hs.a)[2] == stationId) {
                hs.d.onStationSelected(new stations.StationSelection(hs.a, 0, 0));
                idle();
                return;
            }
        }
        // Reaching here means no hotspot carries that id, so the test fails with it.
        fail("no hotspot for " + stationId);
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void stationTapShowsCardAndPanel() throws Exception {
        MetroFragment scheme = scheme(openFromHome());
        tap(scheme, 103);
        assertEquals("City Hall", scheme.stationCard.title.getText().toString());
        assertEquals(View.VISIBLE, scheme.stationCard.actions.getVisibility());
        assertTrue(scheme.stationNameView.getText().toString().startsWith("City Hall"));
        assertEquals("Line 1", scheme.lineNameView.getText().toString());
        // one transfer row, to line 2
        assertEquals(1, scheme.transfersList.getChildCount());
        // a closed station hides From/To and shows its message
        tap(scheme, 302);
        // Station 302 is closed, so From and To are hidden and the subtitle shows its message.
        assertEquals(View.GONE, scheme.stationCard.actions.getVisibility());
        assertEquals("Closed for repairs", scheme.stationCard.subtitle.getText().toString());
    }

    static void route(MetroFragment scheme, int from, int to) {
        tap(scheme, from);
        // Each press is followed by idle, so whatever the button posts has run before the next
        // tap.
        scheme.stationCard.fromButton.performClick();
        idle();
        tap(scheme, to);
        scheme.stationCard.toButton.performClick();
        idle();
    }

    @Test
    public void routeWithTransferFillsSheetAndSurvivesRestart() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        MetroFragment scheme = scheme(c);
        // 101 to 201 needs a transfer, so more than one alternative is found.
        route(scheme, 101, 201);
        assertEquals("101", MetroState.fromStation);
        assertEquals("201", MetroState.toStation);
        assertTrue(MetroState.sectionList.size() > 1);
        assertEquals(0, MetroState.selectedIndex);
        // The first alternative is kept to compare with what is restored after the restart.
        RouteAlternative first = (RouteAlternative) MetroState.sectionList.get(0);
        // Child 0 of the sheet's big pager is the page of the first alternative.
        View page = SlideDownView.instance.bigPager.getChildAt(0);
        assertNotNull(page);
        assertTrue(((android.view.ViewGroup) page.findViewById(R.id.route)).getChildCount() > 3);
        // The page shows the alternative's own price text.
        assertEquals(first.price, text(page, R.id.price));
        assertTrue(first.transfers >= 1);
        // the next alternative, from its button on the sheet
        page.findViewById(R.id.b1).performClick();
        idle();
        // The b1 button selects alternative 1, and both the big and the small pager follow it.
        assertEquals(1, MetroState.selectedIndex);
        assertEquals(1, SlideDownView.instance.bigPager.getCurrentItem());
        assertEquals(1, SlideDownView.instance.pager.getCurrentItem());
        // Back to alternative 0, so the saved selection is 0.
        page.findViewById(R.id.b0).performClick();
        idle();
        // pause saves the route, a new start restores it
        c.pause().stop();
        // Clearing the static state after the stop means anything found after the restart came
        // from what the pause saved.
        MetroState.sectionList.clear();
        MetroState.selectedIndex = -1;
        c.restart().resume();
        idle();
        // Routes are compared by their rawRoute text, as the restored objects are new.
        assertEquals(first.rawRoute.toString(), ((RouteAlternative) MetroState.sectionList.get(0)).rawRoute.toString());
        assertEquals(0, MetroState.selectedIndex);
        assertEquals("101", MetroState.fromStation);
        // cancel from the sheet
        SlideDownView.instance.bigPager.getChildAt(0).findViewById(R.id.cancel).performClick();
        idle();
        // -1 means no alternative is selected.
        assertEquals(-1, MetroState.selectedIndex);
    }

    @Test
    public void favouriteSavedAndLoadedFromMainFav() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        MetroFragment scheme = scheme(c);
        route(scheme, 101, 104);
        // The fav button stores the route and also starts MainFav.
        scheme.rootView.findViewById(R.id.fav).performClick();
        idle();
        // Favourites are one JSON object in MetroState.prefs under "favs"; its key joins 101, 104
        // and 0 with hyphens.
        assertTrue(new JSONObject(MetroState.prefs.getString("favs", "{}")).has("101-104-0"));
        Intent favIntent = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainFav.class.getName(), favIntent.getComponent().getClassName());
        // pick the saved route in MainFav; the host loads it as the route
        MetroState.sectionList.clear();
        // The route and its start are cleared, so only the favourite can bring them back.
        MetroState.fromStation = "";
        ActivityController<MainFav> fav = Robolectric.buildActivity(MainFav.class, favIntent).setup().visible();
        idle();
        // A tap on the first saved route sets MainFav's result with the favourite's key under
        // "fav".
        fav.get().recyclerView.getChildAt(0).performClick();
        Intent result = shadowOf(fav.get()).getResultIntent();
        assertEquals("101-104-0", result.getStringExtra("fav"));
        // The result is passed back with the original intent, as the framework would deliver it.
        shadowOf(c.get()).receiveResult(favIntent, android.app.Activity.RESULT_OK, result);
        idle();
        assertEquals("101", MetroState.fromStation);
        assertEquals("104", MetroState.toStation);
        // Loading a favourite gives exactly one alternative, the saved one.
        assertEquals(1, MetroState.sectionList.size());
    }

    @Test
    public void infoTabFareTextAndStationScheme() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        TabBarFragment tabs = tabs(c.get());
        InfoFragment info = tab(c, 2);
        // The info tab's pager has two pages.
        assertEquals(2, info.pagerAdapter.getCount());
        info.getView().findViewById(R.id.fare_button).performClick();
        Intent textIntent = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainInfoText.class.getName(), textIntent.getComponent().getClassName());
        ActivityController<MainInfoText> text = Robolectric.buildActivity(MainInfoText.class, textIntent).setup();
        // The shadow keeps the HTML last passed to loadDataWithBaseURL, so the fare text can be
        // checked without rendering.
        String html = shadowOf((android.webkit.WebView) text.get().findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        // The HTML is the failure message, so a mismatch shows the whole page.
        assertTrue(html, html.contains("<span style='font-weight:bold;'>One ride:</span> 1400 KRW.</p><p>Transfers"));
        // the station card's scheme button opens the station scheme sized from sw/sh
        tabs.pager.setCurrentItem(0);
        idle();
        MetroFragment scheme = scheme(c);
        tap(scheme, 103);
        scheme.rootView.findViewById(R.id.schemeButton).performClick();
        Intent schemeIntent = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(SchemeActivity.class.getName(), schemeIntent.getComponent().getClassName());
        // The station id travels as a string extra "id".
        assertEquals("103", schemeIntent.getStringExtra("id"));
        // Picasso's singleton outlives a test: a fresh one from the start's builder
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        // Same Picasso reset as elsewhere: the static field is cleared so a new singleton can be
        // installed.
        singleton.setAccessible(true);
        singleton.set(null, null);
        com.squareup.picasso.Picasso.setSingletonInstance(com.dordafen.travel.MyApplication.picasso.build());
        ActivityController<SchemeActivity> sa = Robolectric.buildActivity(SchemeActivity.class, schemeIntent).setup().visible();
        idle();
        // Base size of the station scheme, 512 by 384, set from the station's sw and sh.
        assertEquals(512, sa.get().tileView.baseWidth);
        assertEquals(384, sa.get().tileView.baseHeight);
        // the tiles of the shown level come from the content server
        android.widget.ImageView tile = (android.widget.ImageView) sa.get().tileView.tileLayer.getChildAt(0);
        // Up to 100 passes of 20 ms real sleep and 50 ms of main-clock time, about 2 s of real
        // time, for the first tile's image to arrive.
        for (int i = 0; i < 100 && tile.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertNotNull(tile.getDrawable());
    }

    @Test
    public void toolbarPicksStationsAndPlansRoute() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        // The toolbar fragment sits in the tab bar's child manager under the metroToolbar id.
        MetroToolbar bar = (MetroToolbar) tabs(c.get()).getChildFragmentManager().findFragmentById(R.id.metroToolbar);
        // "West" picks West Gate (101) and "Stadium" picks 106; both must be the first suggestion.
        pick(bar.fromInput, "West");
        pick(bar.toInput, "Stadium");
        assertEquals("101", MetroState.fromStation);
        assertEquals("106", MetroState.toStation);
        assertEquals("Stadium", bar.toInput.getText().toString());
        // 101 and 106 are on one line, so the first alternative has no transfer.
        assertEquals(0, ((RouteAlternative) MetroState.sectionList.get(0)).transfers);
        // the swap button exchanges the ends
        bar.getView().findViewById(R.id.swap).performClick();
        idle();
        assertEquals("106", MetroState.fromStation);
        // After the swap the route starts at 106, and the To field shows the former start, West
        // Gate.
        assertEquals("West Gate", bar.toInput.getText().toString());
    }

    static void pick(InstantAutoComplete field, String typed) {
        // The typed text and an idle let the field's filter fill its adapter.
        field.setText(typed);
        idle();
        android.widget.ListView list = new android.widget.ListView(field.getContext());
        // onItemClick takes an AdapterView, so a throwaway ListView wraps the field's adapter to
        // stand as the parent of the click.
        list.setAdapter(field.getAdapter());
        assertTrue(field.getAdapter().getCount() >= 1);
        // Position 0, the first suggestion, is chosen with a null view and id 0.
        field.onItemClick(list, null, 0, 0);
        idle();
    }

    @Test
    public void arTabBubblesPerStationPlaceAndTapOpensMap() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA);
        ActivityController<MainIntroActivity> c = openFromHome();
        TabBarFragment tabs = tabs(c.get());
        ArFragment ar = tab(c, 3);
        // one bubble per distinct place: three transfer stations share theirs
        assertEquals(13, ar.radarPoints.size());
        RouteBubble palace = null;
        for (RouteBubble b : ar.radarPoints) if ("Palace".equals(b.title.getText().toString())) palace = b;
        // A tap on the Palace bubble switches the host to tab 1, the map.
        palace.bubble.performClick();
        idle();
        assertEquals(1, tabs.pager.getCurrentItem());
    }
    @Test
    public void cardImagesButtonStartsStationImages() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        MetroFragment scheme = scheme(c);
        tap(scheme, 103);
        // The card's images button starts the images screen for the tapped station.
        scheme.rootView.findViewById(R.id.mapsclick).performClick();
        Intent images = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AbstractImageFragment.class.getName(), images.getComponent().getClassName());
        assertEquals("103", images.getStringExtra("active_station"));
        // The started screen must survive its own setup with that extra, that is, not finish at
        // once.
        assertFalse(Robolectric.buildActivity(AbstractImageFragment.class, images).setup().get().isFinishing());
    }

    @Test
    public void offlineMapTabShowsStationTappedOnItsLayer() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        // The map file is copied into the app's files directory, where offline mode looks for it;
        // REPLACE_EXISTING lets it overwrite a copy from an earlier test.
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/offline/offline.map"),
                new java.io.File(c.get().getFilesDir(), "offline.map").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        MetroMapFragment map = tab(c, 1);
        map.offlineButton.performClick();
        idle();
        // Two idles give 1.2 s of main-clock time for the map to load and fit.
        idle();
        // the new map is fitted to the stations (37.48..37.6 N, 126.92..127.07 E)
        org.mapsforge.core.model.LatLong centre = map.mapView.getModel().mapViewPosition.getCenter();
        // The centre is the midpoint of the station bounds: (37.48 + 37.6) / 2 = 37.54 and (126.92
        // + 127.07) / 2 = 126.995.
        assertEquals(37.54, centre.latitude, 0.01);
        assertEquals(126.995, centre.longitude, 0.01);
        assertEquals(View.VISIBLE, map.mapView.getVisibility());
        assertEquals(View.GONE, map.infoWindowFragment.getView().getVisibility());
        assertTrue(map.mapView.getLayerManager().getLayers().contains(map.offlineTileLayer));
        // One layer per station, keyed by station id, so 16 here.
        assertEquals(16, map.stationLayers.size());
        markers.StationLayerMarker palace = (markers.StationLayerMarker) map.stationLayers.get("202");
        assertTrue(map.mapView.getLayerManager().getLayers().contains(palace));
        org.mapsforge.core.model.Point p = new org.mapsforge.core.model.Point(200, 200);
        // The layer point is 200, 200 and the tap point sits half the icon's height above it;
        // onTap returns true when the marker takes the tap.
        assertTrue(palace.onTap(palace.getLatLong(), p, new org.mapsforge.core.model.Point(200, 200 - palace.getBitmap().getHeight() / 2)));
        idle();
        assertEquals("202", map.currentStationId);
        assertEquals(View.VISIBLE, map.stationPopup.getVisibility());
        assertEquals("Palace", map.stationPopup.title.getText().toString());
        map.stationPopup.toButton.performClick();
        idle();
        // The popup's To button sets the route end to the tapped station.
        assertEquals("202", MetroState.toStation);
        // the map file and tile cache go with the screen
        c.pause().stop().destroy();
        // Destroying the screen removes every layer from the mapsforge view.
        assertTrue(map.mapView.getLayerManager().getLayers().isEmpty());
    }

    static RouteBubble bubble(ArFragment ar, String title) {
        for (RouteBubble b : ar.radarPoints) if (title.equals(b.title.getText().toString())) return b;
        return null;
    }

    static boolean inView(RouteBubble b, ArFragment ar) {
        // The bubble's horizontal centre is its left margin plus half its width: a margin of 500
        // and a width of 100 give 550, in view on a screen wider than that.
        int centre = b.layoutParams.leftMargin + b.bubble.getWidth() / 2;
        // Both bounds are strict, so a centre exactly on an edge counts as out of view.
        return centre > 0 && centre < ar.displayWidth;
    }

    // the AR layout is redone at most every 16 ms of real time
    static void settle() throws InterruptedException {
        // 20 ms of real sleep passes the 16 ms limit, and idle then runs the layout that became
        // due.
        Thread.sleep(20);
        idle();
    }

    @Test
    public void arTabPlacesBubblesByBearingAndDistanceWithRadar() throws Exception {
        // The sensor, camera and permissions are set up before the host opens, so the AR tab finds
        // them when it starts.
        android.hardware.SensorManager sensors = device();
        ActivityController<MainIntroActivity> c = openFromHome();
        ArFragment ar = arTab(c);
        // the user stands 1.1 km south of Palace and 2.2 km north of City Hall, facing north
        android.location.Location user = new android.location.Location("gps");
        user.setLatitude(37.56);
        user.setLongitude(126.98);
        // The location goes through the shadow of the AR tab's own LocationManager, as a GPS fix
        // would.
        shadowOf(ar.locationManager).simulateLocation(user);
        settle();
        // The seek bar counts in 100 m steps, so 50 sets a 5 km radius.
        ar.distanceSeekBar.setProgress(50);
        settle();
        // Home.facing(0) builds the rotation values for facing north.
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(rotation, Home.facing(0)).build());
        settle();
        assertEquals(View.GONE, ar.ar_error_message.getVisibility());
        // nearest first, and the nearest on top
        for (int i = 1; i < ar.radarPoints.size(); i++) assertTrue(ar.radarPoints.get(i - 1).distance <= ar.radarPoints.get(i).distance);
        RouteBubble palace = bubble(ar, "Palace"), cityHall = bubble(ar, "City Hall");
        // The list is sorted by distance, so Palace at 1.1 km comes first.
        assertSame(palace, ar.radarPoints.get(0));
        // The nearest bubble is the last child of the container, so it is drawn over the others.
        assertSame(palace, ar.markerContainer.getChildAt(ar.markerContainer.getChildCount() - 1));
        // ahead: in view near the middle; behind: off screen
        assertEquals(View.VISIBLE, palace.getVisibility());
        // Palace lies ahead of a user facing north, City Hall behind.
        assertTrue(inView(palace, ar));
        assertFalse(inView(cityHall, ar));
        // the farther of two bubbles due north sits higher (North Hill, 4.4 km)
        assertTrue(palace.layoutParams.topMargin > bubble(ar, "North Hill").layoutParams.topMargin);
        // the radar shows Palace due north at 1.1 of its 5 km radius
        android.graphics.Bitmap radar = android.graphics.Bitmap.createBitmap(ar.radarView.getWidth(), ar.radarView.getWidth(), android.graphics.Bitmap.Config.ARGB_8888);
        // Drawing the radar into a square bitmap as wide as the view lets single pixels be
        // checked.
        ar.radarView.draw(new android.graphics.Canvas(radar));
        int half = ar.radarView.getWidth() / 2;
        // half is the radar's radius in pixels; Palace at 1,100 m of 5,000 m sits 1100 * half /
        // 5000 above the centre, so 22 pixels when half is 100, and that pixel must be white.
        assertEquals(0xffffffff, radar.getPixel(half, half - Math.round(palace.distance * half / 5000)));
        // turned south, City Hall comes into view and Palace leaves it
        settle();
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(rotation, Home.facing(180)).build());
        settle();
        // Facing south puts City Hall ahead and Palace behind.
        assertTrue(inView(cityHall, ar));
        assertFalse(inView(palace, ar));
        // the radius (x 100 m) hides what lies beyond
        ar.distanceSeekBar.setProgress(20);
        // 20 steps set a 2 km radius: City Hall at 2.2 km is hidden while Palace at 1.1 km stays,
        // and the info text shows the radius.
        assertEquals(View.GONE, cityHall.getVisibility());
        assertEquals(View.VISIBLE, palace.getVisibility());
        assertEquals(MetroState.formatDistance(2000), ar.infoText.getText().toString());
    }

    static MetroMapFragment mapTab(ActivityController<MainIntroActivity> c) {
        // Tab 1 holds the map fragment.
        return tab(c, 1);
    }

    /** Selects tab n of the metro tab bar and returns its fragment. */
    @SuppressWarnings("unchecked")
    static <T> T tab(ActivityController<MainIntroActivity> c, int n) {
        TabBarFragment tabs = tabs(c.get());
        // After selecting the tab, idle lets the pager create its fragment before the lookup by
        // tag.
        tabs.pager.setCurrentItem(n);
        idle();
        return (T) tabs.getChildFragmentManager().findFragmentByTag(tabs.tabTag(n));
    }

    static InfoWindowFragment markerTap(MetroMapFragment map, String id) {
        // Clicks the station's marker on the main map, then idles so the popup is filled.
        map.googleMap.performMarkerClick((com.google.android.gms.maps.model.Marker) map.stationMarkers.get(id));
        idle();
        // The popup fragment is read from the fragment's stationPopupState.
        return (InfoWindowFragment) map.stationPopupState.c;
    }

    // every station of the selected route is drawn enabled (on top, line colour), every other one faded below
    static void assertRouteDrawn(MetroMapFragment map) {
        java.util.ArrayList route = ((RouteAlternative) MetroState.sectionList.get(MetroState.selectedIndex)).rawRoute;
        int line1 = 0xffe53935;
        for (Object id : map.stationMarkers.keySet()) {
            com.google.android.gms.maps.model.Marker m = (com.google.android.gms.maps.model.Marker) map.stationMarkers.get(id);
            // The pixel at 12, 12 of the marker icon is where its colour is read.
            int pixel = m.icon.bitmap.getPixel(12, 12);
            // Stations on the selected route have z-index 10, all others 1; the station id is the
            // failure message.
            assertEquals(id.toString(), route.contains(id) ? 10f : 1f, m.zIndex, 0f);
            if (id.toString().startsWith("1")) assertEquals(id.toString(), route.contains(id), pixel == line1);
        }
    }

    @Test
    public void mapTabFitsStationsAndDrawsTheRouteFromTheInfoWindow() throws Exception {
        MetroMapFragment map = mapTab(openFromHome());
        // the first draw fits the camera to the stations (37.48..37.6 N, 126.92..127.07 E)
        com.google.android.gms.maps.model.CameraPosition camera = map.googleMap.getCameraPosition();
        // The camera's target is the midpoint of the station bounds, 37.54 and 126.995, to within
        // 0.001.
        assertEquals(37.54, camera.target.latitude, 0.001);
        assertEquals(126.995, camera.target.longitude, 0.001);
        assertTrue(camera.zoom > 9);
        // One marker per station, keyed by station id.
        assertEquals(16, map.stationMarkers.size());
        markerTap(map, "101").fromButton.performClick();
        idle();
        assertEquals("101", MetroState.fromStation);
        InfoWindowFragment to = markerTap(map, "201");
        // 201 is North Hill.
        assertEquals("North Hill", to.title);
        to.toButton.performClick();
        idle();
        assertEquals("201", MetroState.toStation);
        assertEquals(0, MetroState.selectedIndex);
        // The cancel button appears once a route is selected.
        assertEquals(View.VISIBLE, map.cancelRouteButton.getVisibility());
        assertRouteDrawn(map);
        // the next alternative from the map tab's sheet (routePage.1) is drawn in its turn
        assertTrue(MetroState.sectionList.size() > 1);
        // The map tab's own sheet holds the route pages; its b1 button selects alternative 1 as on
        // the scheme tab.
        map.slideDownView.bigPager.getChildAt(0).findViewById(R.id.b1).performClick();
        idle();
        assertEquals(1, MetroState.selectedIndex);
        assertEquals(1, map.slideDownView.bigPager.getCurrentItem());
        assertRouteDrawn(map);
    }

    @Test
    public void mapTypeButtonsAndTheirCycle() throws Exception {
        MetroMapFragment map = mapTab(openFromHome());
        map.satelliteButton.performClick();
        // The satellite button sets the map type to 4.
        assertEquals(4, map.googleMap.mapType);
        // the cycle button goes on to offline (no map file here: the Google map stays hidden) and wraps to the map
        View cycle = map.rootView.findViewById(R.id.lay);
        cycle.performClick();
        // Offline mode is applied even without a map file, and the info window's view is hidden.
        assertTrue(map.offlineModeApplied);
        assertEquals(View.GONE, map.infoWindowFragment.getView().getVisibility());
        cycle.performClick();
        // The cycle wraps from offline back to the map, and the info window shows again.
        assertFalse(map.offlineModeApplied);
        assertEquals(View.VISIBLE, map.infoWindowFragment.getView().getVisibility());
        map.satelliteButton.performClick();
        map.mapTypeButton.performClick();
        // After satellite, the map type button sets type 1.
        assertEquals(1, map.googleMap.mapType);
    }

    @Test
    public void mapTabAsksForLocationAndMyLocationShowsIt() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        MetroMapFragment map = mapTab(c);
        // Opening the map tab asks for location with request code 1.
        assertEquals(1, shadowOf(c.get()).getLastRequestedPermission().requestCode);
        android.location.Location user = new android.location.Location("passive");
        user.setLatitude(37.56);
        user.setLongitude(126.98);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The passive provider's last known location is where the map reads the user's position
        // once permission is granted.
        shadowOf(map.locationManager).setLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER, user);
        // the activity's result event starts the map's location updates
        c.get().onRequestPermissionsResult(1, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        // The idle runs what the permission result posted, which reads the last known location.
        idle();
        // The location is kept in the static MetroState.currentLocation.
        assertEquals(37.56, MetroState.currentLocation.getLatitude(), 1e-9);
        // The map fragment itself is registered as the location listener.
        assertTrue(shadowOf(map.locationManager).getLocationUpdateListeners().contains(map));
        // the GPS stops while the screen is stopped and starts again with it
        c.pause().stop();
        // Stopping the screen unregisters the fragment.
        assertFalse(shadowOf(map.locationManager).getLocationUpdateListeners().contains(map));
        c.restart().resume();
        idle();
        // Restarting registers it again.
        assertTrue(shadowOf(map.locationManager).getLocationUpdateListeners().contains(map));
        View myLocation = map.rootView.findViewById(R.id.loc);
        myLocation.performClick();
        assertTrue(map.googleMap.myLocationEnabled);
        assertEquals(37.56, map.googleMap.getCameraPosition().target.latitude, 1e-9);
        // My location centres the Google map on the user at zoom 14.
        assertEquals(14f, map.googleMap.getCameraPosition().zoom, 0f);
        // offline, a position layer marks the user on the mapsforge map
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/offline/offline.map"),
                new java.io.File(c.get().getFilesDir(), "offline.map").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The map file is copied first, so the offline button finds a map to open.
        map.offlineButton.performClick();
        idle();
        idle();
        myLocation.performClick();
        // In offline mode the same button adds the user's position layer and centres the mapsforge
        // view on it.
        assertTrue(map.mapView.getLayerManager().getLayers().contains(map.userLocationOverlay));
        assertEquals(37.56, map.mapView.getModel().mapViewPosition.getCenter().latitude, 1e-6);
    }

    // nothing is drawn here, so the panel's slide is run a frame at a time
    static void slide(View panel) {
        // 50 frames of 16 ms, 800 ms in all; computeScroll is called each frame because no draw
        // pass calls it.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            panel.computeScroll();
        }
    }

    @Test
    public void mapTabPanelShowsStationOnItsMapAndOfflineWhenExpanded() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        MetroMapFragment map = mapTab(c);
        markerTap(map, "202");
        slide(map.slidingPanel);
        // A marker tap leaves the panel collapsed.
        assertEquals(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED, map.slidingPanel.getPanelState());
        assertEquals("Line 2", map.lineNameView.getText().toString());
        assertEquals(37.57, map.secondaryMap.getCameraPosition().target.latitude, 1e-9);
        // The small map in the panel centres on the station at zoom 17.
        assertEquals(17f, map.secondaryMap.getCameraPosition().zoom, 0f);
        // without network the expanded panel shows the station on the offline map
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/offline/offline.map"),
                new java.io.File(c.get().getFilesDir(), "offline.map").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // A null active network makes the device look offline.
        shadowOf((android.net.ConnectivityManager) c.get().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        map.slidingPanel.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED);
        slide(map.slidingPanel);
        assertEquals(View.VISIBLE, map.backupMapView.getVisibility());
        // The offline view in the panel shows the same station at the same zoom level 17.
        assertEquals(37.57, map.backupMapView.getModel().mapViewPosition.getCenter().latitude, 1e-6);
        assertEquals(17, map.backupMapView.getModel().mapViewPosition.getZoomLevel());
        c.pause().stop().destroy();
        // Destroying the screen removes every layer from the panel's offline view.
        assertTrue(map.backupMapView.getLayerManager().getLayers().isEmpty());
    }

    /**
     * Set by device() and used by the tests to build rotation events for that sensor.
     */
    static android.hardware.Sensor rotation;

    /** The AR tab opened with both permissions, a compass and a 60 degree camera. */
    static ArFragment arTab(ActivityController<MainIntroActivity> c) {
        ArFragment ar = tab(c, 3);
        // A horizontal view angle of 60 degrees is set on the camera's parameters, which the AR
        // tab reads when placing bubbles by bearing.
        android.hardware.Camera.Parameters params = ar.cameraHolder.camera.getParameters();
        params.set("horizontal-view-angle", "60");
        ar.cameraHolder.camera.setParameters(params);
        return ar;
    }

    static android.hardware.SensorManager device() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both permissions are granted before any tab opens, so the AR tab does not ask for them.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA);
        // A rotation vector sensor is made and added to the SensorManager, so the AR tab can
        // register for it.
        rotation = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ROTATION_VECTOR);
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(rotation);
        Home.backCamera();
        return sensors;
    }

    @Test
    public void arTabFarAwayShowsNotInRangeUntilTheDebugLocation() throws Exception {
        android.hardware.SensorManager sensors = device();
        ArFragment ar = arTab(openFromHome());
        android.location.Location busan = new android.location.Location("gps");
        busan.setLatitude(35.18);
        busan.setLongitude(129.07);
        // Busan is far outside the stations' area.
        shadowOf(ar.locationManager).simulateLocation(busan);
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(rotation, Home.facing(0)).build());
        settle();
        // Far from every station, the tab shows its error message.
        assertEquals(View.VISIBLE, ar.ar_error_message.getVisibility());
        // a press on the radar longer than 3 s (real time) moves the user to the first station's place
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN, 3.1 s of real sleep, then UP with the current uptime as its event time; the press
        // is measured on real time, so the main clock is not advanced.
        ar.radarView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(3100);
        ar.radarView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // The long press turns on the demo location, and the error message goes away.
        assertTrue(ar.useDemoLocation);
        assertEquals(View.GONE, ar.ar_error_message.getVisibility());
    }

    @Test
    public void arTabStopsCompassLocationAndCameraWhenLeft() throws Exception {
        android.hardware.SensorManager sensors = device();
        ActivityController<MainIntroActivity> c = openFromHome();
        ArFragment ar = arTab(c);
        CameraPreview preview = ar.cameraHolder;
        // the preview starts once its surface exists
        org.robolectric.shadows.ShadowSurfaceView surface = org.robolectric.shadow.api.Shadow.extract(preview);
        // Robolectric creates no surface, so surfaceCreated is called on each registered callback
        // to start the preview.
        for (android.view.SurfaceHolder.Callback callback : surface.getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(preview.getHolder());
        assertTrue(shadowOf(preview.camera).isPreviewing());
        // The compass listener is ar.arSupport and the location listener is the fragment itself.
        assertTrue(shadowOf(sensors).hasListener(ar.arSupport));
        assertTrue(shadowOf(ar.locationManager).getLocationUpdateListeners().contains(ar));
        tabs(c.get()).pager.setCurrentItem(0);
        idle();
        // Leaving the tab unregisters the compass.
        assertFalse(shadowOf(sensors).hasListener(ar.arSupport));
        assertFalse(shadowOf(ar.locationManager).getLocationUpdateListeners().contains(ar));
        // -1 means the preview view was removed from the overlay.
        assertEquals(-1, ar.overlayLayer.indexOfChild(preview));
        tabs(c.get()).pager.setCurrentItem(3);
        idle();
        assertTrue(shadowOf(sensors).hasListener(ar.arSupport));
        // Coming back registers the compass again and puts the camera view back in the overlay.
        assertTrue(ar.overlayLayer.indexOfChild(ar.cameraHolder) >= 0);
    }

    @Test
    public void arTabAsksForLocationAndCameraOnceUntil30sPass() throws Exception {
        ActivityController<MainIntroActivity> c = openFromHome();
        ArFragment ar = tab(c, 3);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
        // Without granted permissions the AR tab asks for location and camera in one request with
        // code 3.
        assertEquals(3, asked.requestCode);
        assertEquals(2, asked.requestedPermissions.length);
        // No camera view is made until the permissions are granted.
        assertNull(ar.cameraHolder);
        assertTrue(ar.permissionRequested);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        // After 30 s of main-clock time the flag is cleared, so the tab may ask again.
        assertFalse(ar.permissionRequested);
    }
}
