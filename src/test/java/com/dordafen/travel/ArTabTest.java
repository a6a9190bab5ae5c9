package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.content.Context;
import android.hardware.Camera;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dordafen.travel.seoul.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;

import server.Served;

/** The travel AR tab (tab 4): bubbles by bearing and distance over the camera, fed by the location, sensor and camera shadows. */
@RunWith(RobolectricTestRunner.class)
public class ArTabTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Served.start();
    }

    Context app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        MyApplication.lastLocation = null;
        Home.backCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
    }

    static Location at(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    ArRadarFragment openAr(boolean compass, Location user) throws InterruptedException {
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        if (compass) shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(rotation);
        MainIntroActivity activity = Home.open();
        activity.tabBarFragment.bottomNavigation.setSelectedItemId(R.id.navigation_ar);
        TabMapTest.idle();
        ArRadarFragment ar = (ArRadarFragment) activity.tabBarFragment.getChildFragmentManager().findFragmentByTag(activity.tabBarFragment.tabFragmentTag(4));
        if (compass) {
            Camera.Parameters p = ar.cameraHolder.camera.getParameters();
            p.set("horizontal-view-angle", "60");
            ar.cameraHolder.camera.setParameters(p);
            shadowOf(ar.locationManager).simulateLocation(user);
            // the phone is held up, its camera facing north
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                    .sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, Home.facing(0)).build());
            settle();
        }
        return ar;
    }

    // the AR layout is redone at most every 16 ms of real time
    static void settle() throws InterruptedException {
        Thread.sleep(20);
        TabMapTest.idle();
    }

    static SpeechBubbleView bubble(ArRadarFragment ar, String id) {
        for (SpeechBubbleView b : (ArrayList<SpeechBubbleView>) ar.poiList) if (id.equals(b.bubbleLayout.getTag())) return b;
        return null;
    }

    @Test
    public void bubblesByBearingAndDistanceWithRadiusLayersAndTap() throws Exception {
        ArRadarFragment ar = openAr(true, at(37.5665, 126.978));
        // one bubble per shown article of the five layers (206 may come with the content update), nearest first
        assertEquals(22, ar.poiList.size() - (bubble(ar, "206") == null ? 0 : 1));
        for (int i = 1; i < ar.poiList.size(); i++)
            assertTrue(((SpeechBubbleView) ar.poiList.get(i - 1)).distance <= ((SpeechBubbleView) ar.poiList.get(i)).distance);
        assertEquals(View.GONE, ar.statusText.getVisibility());
        // a bubble stands on its distance's height: the nearest, with none under it, ends there
        SpeechBubbleView nearest = (SpeechBubbleView) ar.poiList.get(0);
        int radar = ar.radarContainer.getHeight();
        // measured as the radar measures it
        nearest.bubbleLayout.measure(-2, -2);
        assertEquals(radar - (int) (radar * nearest.distance / (ar.radiusSeekBar.getProgress() * 100)),
                ((FrameLayout.LayoutParams) nearest.getLayoutParams()).topMargin + nearest.bubbleLayout.getMeasuredHeight());

        // Palace Courtyard lies 1.5 km just west of north: in view; Underground Mall (300 m south) is behind, off screen
        SpeechBubbleView palace = bubble(ar, "201");
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) palace.getLayoutParams();
        assertEquals(View.VISIBLE, palace.getVisibility());
        int centre = lp.leftMargin + ar.largeSizePx / 2;
        assertTrue(centre > 0 && centre < ar.viewportWidth);
        FrameLayout.LayoutParams behind = (FrameLayout.LayoutParams) bubble(ar, "304").getLayoutParams();
        assertTrue(behind.leftMargin + ar.largeSizePx < 0 || behind.leftMargin > ar.viewportWidth);
        // the nearer of two bubbles in view sits lower (Folk Museum, 1.7 km north)
        assertTrue(lp.topMargin > ((FrameLayout.LayoutParams) bubble(ar, "204").getLayoutParams()).topMargin);

        // hotels layer is off at first; its toggle turns it on, and the radius (x 100 m) hides what lies beyond
        assertEquals(View.GONE, bubble(ar, "903").getVisibility());
        settle();
        ar.hotelsButton.performClick();
        assertEquals(View.VISIBLE, bubble(ar, "903").getVisibility());
        settle();
        ar.radiusSeekBar.setProgress(10);
        assertEquals(View.GONE, palace.getVisibility());   // 1.45 km away
        assertEquals(View.VISIBLE, bubble(ar, "304").getVisibility());   // 280 m away
        assertEquals(((MyApplication) app).formatDistance(1000), ar.radiusLabel.getText().toString());

        bubble(ar, "304").bubbleLayout.performClick();
        Intent next = shadowOf(ar.getActivity()).getNextStartedActivity();
        assertEquals(Article.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("chapter"));
        assertTrue(next.getStringExtra("article").contains("Underground Mall"));
    }

    @Test
    public void farAwayShowsNotInRangeUntilTheDebugLocation() throws Exception {
        ArRadarFragment ar = openAr(true, at(35.1796, 129.0756));
        assertEquals(View.VISIBLE, ar.statusText.getVisibility());
        // a press on the radar longer than 3 s switches to the configured (city centre) location
        long t = SystemClock.uptimeMillis();
        ar.radarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the listener measures the press in real time
        Thread.sleep(3100);
        ar.radarView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(ar.useSimulatedLocation);
        assertEquals(View.GONE, ar.statusText.getVisibility());
    }

    @Test
    public void withoutCompassArIsNotSupported() throws Exception {
        ArRadarFragment ar = openAr(false, null);
        assertFalse(ar.headingTracker.isSupported());
        assertEquals(View.VISIBLE, ar.statusText.getVisibility());
        assertEquals(app.getString(R.string.ar_not_supported), ar.statusText.getText().toString());
    }

    @Test
    public void smallTurnsAreSmoothedLargeOnesTakenAtOnce() throws Exception {
        ArRadarFragment ar = openAr(true, at(37.5665, 126.978));
        Sensor rotation = ((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // a 5 degree turn moves the heading a tenth of the way; a 90 degree one at once
        turn(rotation, 5);
        assertEquals(0.5, Math.min(ar.headingTracker.azimuth, 360 - ar.headingTracker.azimuth), 0.01);
        turn(rotation, 90);
        assertEquals(90, Math.min(ar.headingTracker.azimuth, 360 - ar.headingTracker.azimuth), 0.01);
    }

    void turn(Sensor rotation, double degrees) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, Home.facing(degrees)).build());
    }

    @Test
    public void withoutPermissionsArAsksForBothAndExplainsADenial() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        ArRadarFragment ar = openAr(false, null);
        MainIntroActivity activity = (MainIntroActivity) ar.getActivity();
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(null, ar.cameraHolder);
        activity.onRequestPermissionsResult(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions, new int[]{-1, -1});
        TabMapTest.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void radarDotsAtBearingAndDistanceWithinTheRadius() throws Exception {
        ArRadarFragment ar = openAr(true, at(37.5665, 126.978));
        ar.radiusSeekBar.setProgress(20);
        int size = ar.radarView.getWidth(), half = size / 2;
        android.graphics.Bitmap radar = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        ar.radarView.draw(new android.graphics.Canvas(radar));
        // Palace Courtyard (1.45 km) is drawn at its bearing and distance on the 2 km radar
        SpeechBubbleView palace = bubble(ar, "201");
        double bearing = Math.toRadians(palace.bearing), r = palace.distance * half / 2000.0;
        assertEquals(0xffffffff, radar.getPixel((int) Math.round(half + Math.sin(bearing) * r), (int) Math.round(half - Math.cos(bearing) * r)));
    }
}
