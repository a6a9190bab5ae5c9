/*
 * Exercises TabMap both as the launcher's map tab and as the map inside Article and
 * ArticlesListActivity, with a local server started once per class. openMapTab() selects the map
 * item and returns the TabMap found by the tab's fragment tag. shown() turns the Google map's
 * markers into a sorted set of article ids taken from their snippets. idle() advances the main
 * looper one second and is also used by other test classes. reset() clears the static
 * MyApplication.offlineMapPerf and lastLocation before each test, because both outlive a test. The
 * offline tests copy offline.map into the files dir before the map is shown.
 */
package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import com.dordafen.travel.seoul.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;

import markers.StationLayerMarker;
import server.Served;

/** The travel map tab (TabMap), reached from the launcher's tab bar, and its embedded forms. */
@RunWith(RobolectricTestRunner.class)
public class TabMapTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test opens the launcher.
        Served.start();
    }

    @Before
    public void reset() {
        // offlineMapPerf 0 means the online map; a test can still change it, as the no-network
        // test does.
        MyApplication.offlineMapPerf = 0;
        MyApplication.lastLocation = null;
    }

    static void idle() {
        // One second of looper time also runs delayed work, such as map layout and the camera fit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static TabMap openMapTab(MainIntroActivity activity) {
        // Setting the selected item runs the navigation listener as a tap would.
        activity.tabBarFragment.bottomNavigation.setSelectedItemId(R.id.navigation_map);
        idle();
        // Tab index 1 is the map, so the tag names the map tab's fragment.
        return (TabMap) activity.tabBarFragment.getChildFragmentManager().findFragmentByTag(activity.tabBarFragment.tabFragmentTag(1));
    }

    static TreeSet<String> shown(TabMap map) {
        TreeSet<String> ids = new TreeSet<>();
        // Each marker's snippet holds its article id; a sorted set ignores the order of markers
        // and any duplicates.
        for (Marker m : map.googleMap.markers) ids.add(m.getSnippet());
        // 206 (chapter 2) comes with the content update, which may land before or after the map draws
        ids.remove("206");
        return ids;
    }

    static TreeSet<String> set(String... ids) {
        // Builds the expected set for comparison with shown().
        return new TreeSet<>(Arrays.asList(ids));
    }

    @Test
    public void mapTabShowsLayersAndCategoriesDialogTogglesThem() {
        // By default the first four layers are shown and hidden articles are left out.
        TabMap map = openMapTab(Home.open());
        // the first four layers (chapters 2, 3, 4, 5), shown articles only (207 is hidden)
        assertEquals(set("201", "202", "203", "204", "205", "301", "302", "303", "304", "401", "402", "403", "404",
                "501", "502", "503", "504", "505"), shown(map));
        // the camera fits the markers' box
        assertTrue(map.googleMap.getCameraPosition().zoom > 8);
        // A 0.03-degree tolerance, since only the rough centre of the fitted box is checked.
        assertEquals(37.54, map.googleMap.getCameraPosition().target.latitude, 0.03);

        // The filter button opens a multi-choice dialog with one row per layer.
        map.rootView.findViewById(R.id.filter).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rows are clicked by position; a null view is enough for the click.
        dialog.getListView().performItemClick(null, 4, 4);   // Hotels (chapter 9) on
        dialog.getListView().performItemClick(null, 0, 0);   // Sights (chapter 2) off
        idle();
        // Chapter 2's ids are gone and chapter 9's have appeared, while the other layers stay as
        // they were.
        assertEquals(set("301", "302", "303", "304", "401", "402", "403", "404", "501", "502", "503", "504", "505",
                "901", "902", "903", "904"), shown(map));
    }

    @Test
    public void markerTapShowsInfoWindowWhoseClickOpensArticle() throws Exception {
        // A fresh Picasso, since the info window loads the article's image.
        ShellTest.freshPicasso();
        MainIntroActivity activity = Home.open();
        TabMap map = openMapTab(activity);
        // A location set before the tap lets the info window show a distance, so kmView is
        // visible.
        Home.locate(activity, 37.5665, 126.978);
        // The first marker added is article 201.
        Marker palace = map.googleMap.markers.get(0);
        assertEquals("201", palace.getSnippet());
        map.googleMap.performMarkerClick(palace);
        idle();
        // popupState.content holds the info window fragment shown for the tapped marker.
        TravelInfoWindowFragment window = (TravelInfoWindowFragment) map.popupState.content;
        assertEquals("Palace Courtyard", window.titleView.getText().toString());
        assertEquals(View.VISIBLE, window.kmView.getVisibility());
        assertTrue(HomeTabTest.loaded(window.imageView));
        // A click on the popup starts Article with the chapter and the article's JSON as string
        // extras.
        window.popupLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Article.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("chapter"));
        assertTrue(next.getStringExtra("article").contains("Palace Courtyard"));
    }

    @Test
    public void myLocationAndMapModeButtons() {
        MainIntroActivity activity = Home.open();
        TabMap map = openMapTab(activity);
        Home.locate(activity, 37.55, 126.99);
        // With a known location, the button turns on my-location and centres on that spot at zoom
        // 14.
        map.rootView.findViewById(R.id.loc).performClick();
        assertTrue(map.googleMap.myLocationEnabled);
        assertEquals(14f, map.googleMap.getCameraPosition().zoom, 0);
        assertEquals(37.55, map.googleMap.getCameraPosition().target.latitude, 1e-9);

        map.satelliteButton.performClick();
        // Each button sets its own map type on the Google map; the mapType values are read as set.
        assertEquals(4, map.googleMap.mapType);
        map.mapButton.performClick();
        assertEquals(1, map.googleMap.mapType);
        // offline without a map file: the download screen
        map.offlineButton.performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Offline mode stays off after the button sends the user to the download screen.
        assertFalse(map.offlineMode);
    }

    /** Draws the view until the frame mapsforge's layer thread rendered shows a road (the default theme's yellow). */
    static boolean drawsRoads(View view) throws InterruptedException {
        // The bitmap has the view's own size, so the view must be laid out first.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Up to 100 draws; between them 50 ms of real time lets the layer thread render and one
        // second of looper time runs posted work.
        for (int i = 0; i < 100; i++) {
            // each draw hands the shown frame back to the layer thread for the next one
            view.draw(new Canvas(frame));
            // Every second pixel in each direction is sampled; red over 200, green over 150 and
            // blue under 100 counts as the road colour.
            for (int x = 0; x < frame.getWidth(); x += 2) {
                for (int y = 0; y < frame.getHeight(); y += 2) {
                    int c = frame.getPixel(x, y);
                    if (Color.red(c) > 200 && Color.green(c) > 150 && Color.blue(c) < 100) return true;
                }
            }
            Thread.sleep(50);
            idle();
        }
        // No matching pixel in 100 frames counts as no roads drawn.
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offlineMapMarkersBubbleAndLocation() throws Exception {
        MainIntroActivity activity = Home.open();
        // A copy of the offline map file is placed in the files dir, replacing any left by an
        // earlier test.
        Files.copy(Paths.get("stubs/server/data/offline/offline.map"), new File(activity.getFilesDir(), "offline.map").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        TabMap map = openMapTab(activity);
        // a finished download of the offline map switches the tab to it
        EventBus.getDefault().post(new ActionEvent("offline-downloaded"));
        idle();
        assertTrue(map.offlineMode);
        assertEquals(View.VISIBLE, map.mapView.getVisibility());
        assertTrue(map.overlayMap.keySet().containsAll(set("201", "301", "401", "505")));
        // Article 901 is missing, as chapter 9's layer is off by default.
        assertFalse(map.overlayMap.containsKey("901"));
        // the renderer layer draws the offline map file
        assertTrue(drawsRoads(map.mapView));

        // a tap on a layer marker pins the bubble to its place; the bubble opens the article
        StationLayerMarker palace = (StationLayerMarker) map.overlayMap.get("201");
        // p is the marker's point on the layer; the tap point lies half the marker image's height
        // above it, on the image when it is drawn above its point.
        Point p = new Point(200, 200);
        // onTap returns true when the marker takes the tap.
        assertTrue(palace.onTap(palace.getLatLong(), p, new Point(200, 200 - palace.getBitmap().getHeight() / 2)));
        idle();
        assertEquals(View.VISIBLE, map.popupView.getVisibility());
        assertEquals("Palace Courtyard", map.popupView.titleView.getText().toString());
        // A click on the bubble starts Article for the tapped place.
        map.popupView.bubbleLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getStringExtra("article").contains("Palace Courtyard"));

        // my location on the offline map, then moved by the "location" event
        Home.locate(activity, 37.56, 126.98);
        // On the offline map the location button adds the position overlay at the known location
        // and zooms to level 16.
        map.rootView.findViewById(R.id.loc).performClick();
        assertNotNull(map.positionOverlay);
        assertEquals(new LatLong(37.56, 126.98), map.positionOverlay.marker.getLatLong());
        assertEquals(16, map.mapView.getModel().mapViewPosition.getZoomLevel());
        // a minute later the device reports a new fix, which the launcher's listener hands on as a "location" event
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Home.locate(activity, 37.57, 126.99);
        idle();
        assertEquals(new LatLong(37.57, 126.99), map.positionOverlay.marker.getLatLong());
        // The accuracy circle's radius is read as Home.locate left it.
        assertEquals(25f, map.positionOverlay.accuracyCircle.getRadius(), 0);
    }

    @Test
    public void noNetworkOpensTheOfflineMap() throws Exception {
        // The map file is copied before launch, so it is already there when the launcher starts.
        Files.copy(Paths.get("stubs/server/data/offline/offline.map"), new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline.map").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network reports DISCONNECTED before launch, so the start sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        org.robolectric.android.controller.ActivityController<MainIntroActivity> launcher = Home.launch();
        TabMap map = openMapTab(launcher.get());
        // With no network and a map file, the tab opens in offline mode and sets offlineMapPerf to
        // 2.
        assertTrue(map.offlineMode);
        assertEquals(2, MyApplication.offlineMapPerf);
        assertEquals(View.VISIBLE, map.mapView.getVisibility());
        assertTrue(map.overlayMap.containsKey("201"));
        // the map file and tile cache go with the screen
        launcher.pause().stop().destroy();
        // Destroying the launcher removes every layer from the offline map view.
        assertTrue(map.mapView.getLayerManager().getLayers().isEmpty());
    }

    @Test
    public void articleMapShowsItsOnePlaceAtZoom16() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Article.class);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The article's JSON is read from the app's database, as the list screens pass it.
        intent.putExtra("article", app.getDatabase().getArticleJson("402"));
        intent.putExtra("chapter", "4");
        Article article = Robolectric.buildActivity(Article.class, intent).setup().visible().get();
        idle();
        // The Article's own bottom navigation switches it to its map.
        article.bottomNavigation.setSelectedItemId(R.id.navigation_map);
        idle();
        assertEquals(set("402"), shown(article.mapFragment));
        // A single place is shown at zoom 16, centred on it.
        assertEquals(16f, article.mapFragment.googleMap.getCameraPosition().zoom, 0);
        assertEquals(37.556, article.mapFragment.googleMap.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void chapterListMapFollowsTheSubchapterFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlesListActivity.class);
        // The list gets chapter 2's article ids; the map shows all five until the filter is used.
        intent.putStringArrayListExtra("articles", new java.util.ArrayList<>(Arrays.asList("201", "202", "203", "204", "205")));
        intent.putExtra("chapter", "2");
        intent.putExtra("title", "Sights");
        ArticlesListActivity list = Robolectric.buildActivity(ArticlesListActivity.class, intent).setup().visible().get();
        idle();
        list.bottomNavigation.setSelectedItemId(R.id.navigation_map);
        idle();
        assertEquals(set("201", "202", "203", "204", "205"), shown(list.mapFragment));
        // The menu's filter opens a dialog whose row 0 narrows the list to palaces.
        shadowOf(list).clickMenuItem(R.id.filter);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);   // Palaces
        idle();
        assertEquals(set("201", "204"), shown(list.mapFragment));
        // the camera fits the two into the map less four 35 dp margins, with 35 dp of padding
        com.google.android.gms.maps.CameraUpdate fit = new com.google.android.gms.maps.CameraUpdate();
        LatLng a = list.mapFragment.googleMap.markers.get(0).getPosition(), b = list.mapFragment.googleMap.markers.get(1).getPosition();
        fit.bounds = new LatLngBounds(new LatLng(Math.min(a.latitude, b.latitude), Math.min(a.longitude, b.longitude)),
                new LatLng(Math.max(a.latitude, b.latitude), Math.max(a.longitude, b.longitude)));
        // 35 dp converted to pixels with the screen's density.
        fit.padding = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 35, list.getResources().getDisplayMetrics());
        fit.width = list.mapFragment.rootView.getWidth();
        // The map's root view size, with four paddings taken off its height.
        fit.height = list.mapFragment.rootView.getHeight() - 4 * fit.padding;
        // apply(null) gives the camera for that box, whose zoom the map must match within 1e-4,
        // centred on the box.
        assertEquals(fit.apply(null).zoom, list.mapFragment.googleMap.getCameraPosition().zoom, 1e-4);
        assertEquals(fit.bounds.getCenter().latitude, list.mapFragment.googleMap.getCameraPosition().target.latitude, 1e-9);
    }
}
