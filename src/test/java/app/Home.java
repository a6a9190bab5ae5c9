package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import com.dordafen.travel.MainIntroActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: the manifest's launcher up to the home tab, a click on one of its tiles, a view found by its tag. */
public final class Home {
    public static MainIntroActivity open() {
        return launch().get();
    }

    /** The same, with the controller that drives the launcher's lifecycle. */
    public static ActivityController<MainIntroActivity> launch() {
        ActivityController<MainIntroActivity> launcher = Robolectric.buildActivity(MainIntroActivity.class).setup().visible();
        shadowOf(getMainLooper()).idle();
        // Leaving the intro page opens the tab bar on the home tab.
        MainIntroActivity.viewPager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        return launcher;
    }

    /** Clicks the tile of chapterId (its content description) and returns the Intent it started. */
    public static Intent tile(MainIntroActivity activity, String chapterId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, chapterId, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(v -> !chapterId.contentEquals(v.getContentDescription()));
        found.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The view under view whose JSONObject tag has key set to value (a home tile by chapter_id or chapter_url). */
    public static View tagged(View view, String key, String value) {
        if (view.getTag() instanceof JSONObject && value.equals(((JSONObject) view.getTag()).optString(key))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), key, value);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Location is granted (once) and the device reports a fix (25 m accurate) to the launcher's own listener. */
    public static void locate(MainIntroActivity activity, double lat, double lon) {
        if (activity.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            activity.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        }
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(25);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.locationManager).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
    }

    /** A rotation-vector reading of the phone held up, its camera facing degrees clockwise from north. */
    public static float[] facing(double degrees) {
        double half = Math.toRadians(degrees) / 2, upright = Math.sin(Math.PI / 4);
        return new float[]{(float) (Math.cos(half) * upright), (float) (-Math.sin(half) * upright), (float) (-Math.sin(half) * upright)};
    }

    /** The device's back camera, at id 0 and mounted at 90 degrees as on phones. */
    public static void backCamera() {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
    }

    /** Runs the main looper until done holds, 25 ms apart, at most rounds times. */
    public static void waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 400);
    }
}
