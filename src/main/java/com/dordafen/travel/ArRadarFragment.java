/*
 * Shows an augmented-reality radar over the camera preview. Each point of interest is a
 * SpeechBubbleView, placed left or right by its compass bearing relative to the device heading and
 * raised by its distance within a radius picked on a seek bar. Location updates go through
 * onLocationChanged into updateDistances, which stores each bubble's bearing and distance, sorts
 * poiList and lays the bubbles out. Compass updates go through onAngleChanged, which corrects the
 * heading to true north and lays them out again. Both paths read the static
 * MyApplication.lastLocation and share poiList and heightBuffer, and layout needs the camera,
 * views, seek bar and viewportWidth set first.
 */
package com.dordafen.travel;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import androidx.fragment.app.Fragment;
import com.dordafen.metro.CameraPreview;
import com.dordafen.travel.seoul.R;
import compass.CompassListener;
import compass.HeadingTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArRadarFragment extends Fragment implements CompassListener, LocationListener {
    public CameraPreview cameraHolder;
    public Context context;
    public FrameLayout markersLayout;
    public FrameLayout overlay;
    /**
     * Device heading in degrees, compared with each bubble's bearing; after onAngleChanged it
     * includes the magnetic declination.
     */
    public Double azimuth = Double.valueOf(0.0d);
    // empty until ArBubblesRunnable kind 7 builds the bubbles; the radar draws it from the first frame
    public ArrayList poiList = new ArrayList();
    /**
     * Camera's horizontal field of view in degrees; 0 means not read yet, and
     * updateMarkerPositions fetches it once from the camera parameters.
     */
    public float horizontalViewAngle = 0.0f;
    /**
     * One entry per horizontal pixel, holding the highest bubble top placed so far in that column
     * during the current pass; allocated once from viewportWidth on the first layout and zeroed at
     * the start of each pass.
     */
    public int[] heightBuffer = null;
    /**
     * Time in milliseconds of the last layout pass that ran, used to drop passes closer than 16 ms
     * apart.
     */
    public long lastUpdateTime = 0;
    public HeadingTracker headingTracker;
    public LocationManager locationManager;
    public MyApplication app;
    public TextView statusText;
    public RadarView radarView;
    public int viewportPadding;
    public int viewportHeight;
    public float viewportWidth;
    public DisplayMetrics displayMetrics;
    public TextView radiusLabel;
    public SeekBar radiusSeekBar;
    public final HashMap markerCache = new HashMap();
    public static final int defaultIndex = 0;
    public LinearLayout radarContainer;
    public ArRadarFragment(){}

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_ar, container, false);
        return view;
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
    }

    @Override
    public final void onResume(){
        super.onResume();
        // Registered here and unregistered in onPause, so events arrive only between the
        // two.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onPause(){
        super.onPause();
        EventBus.getDefault().unregister(this);
        sensorsActive = false;
    }

    public FrameLayout topOverlay;
    public boolean useSimulatedLocation = false;
    @Override // compass.CompassListener
    public final void onAngleChanged(Double azimuth) {
        this.azimuth = azimuth;
        if (MyApplication.lastLocation != null) {
            // GeomagneticField takes latitude and longitude in degrees, altitude in metres and the
            // current time in epoch milliseconds.
            GeomagneticField geomagneticField = new GeomagneticField(Double.valueOf(MyApplication.lastLocation.getLatitude()).floatValue(), Double.valueOf(MyApplication.lastLocation.getLongitude()).floatValue(), Double.valueOf(MyApplication.lastLocation.getAltitude()).floatValue(), System.currentTimeMillis());
            this.azimuth = Double.valueOf(this.azimuth.doubleValue() + geomagneticField.getDeclination());
            this.azimuth = Double.valueOf(this.azimuth.doubleValue() % 360.0d);
        }
        updateMarkerPositions();
    }

    /**
     * Recomputes every bubble's screen position from azimuth, bearing and distance; it returns
     * early without a location, camera or list, when heading is unsupported outside simulated
     * mode, or when throttled.
     */
    public final void updateMarkerPositions() {
        double progress;
        if (MyApplication.lastLocation == null || this.cameraHolder == null || cameraHolder.camera == null) {
            return;
        }
        if (!headingTracker.isSupported()) {
            statusText.setText(R.string.ar_not_supported);
            statusText.setVisibility(View.VISIBLE);
            if (!(useSimulatedLocation)) return;
        }
        if (this.poiList == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // At most one layout per 16 ms, about 60 per second; a call inside the window is dropped
        // rather than deferred, so positions catch up on the next heading or location callback.
        if (currentTime - lastUpdateTime < 16L) {
            return;
        }
        lastUpdateTime = currentTime;

        if (horizontalViewAngle == 0.0f) {
            horizontalViewAngle = cameraHolder.camera.getParameters().getHorizontalViewAngle();
        }
        // Example: a 1080-pixel viewport and a 60 degree view angle give 18 pixels per degree.
        float horizontalPixelsPerDegree = viewportWidth / horizontalViewAngle;
        int radarHeight = radarContainer.getHeight();
        if (this.heightBuffer == null) {
            this.heightBuffer = new int[(int) viewportWidth];
        }
        Arrays.fill(this.heightBuffer, 0);
        Iterator it = this.poiList.iterator();
        while (it.hasNext()) {
            SpeechBubbleView speechBubbleView = (SpeechBubbleView) it.next();
            // The radius in metres is the seek bar progress times 100, so progress 30 means 3000
            // m. progress is assigned inside this condition, and the else branch is reached only
            // after that assignment ran. Bubbles whose layer is off or that lie beyond the radius
            // leave layout, but their visible flag is not changed.
            if (!speechBubbleView.visible || speechBubbleView.distance > (progress = radiusSeekBar.getProgress() * 100)) {
                speechBubbleView.setVisibility(View.GONE);
            } else {
                View view = speechBubbleView.bubbleLayout;
                view.measure(-2, -2);

                int halfWidth = view.getMeasuredWidth() / 2;

                // Folds the bearing difference into -180..180 so the bubble sits on the nearer
                // side of centre. Example with the viewport above: bearing 10 and azimuth 350 give
                // -340, then 20, so centerX = 20 * 18 + 540 = 900; bearing 350 and azimuth 10 give
                // 340, then -20, so centerX = 180.
                float bearingDiff = (float) (speechBubbleView.bearing - this.azimuth.doubleValue());
                if (bearingDiff < 0.0f) {
                    bearingDiff += 360.0f;
                }
                if (bearingDiff > 180.0f) {
                    bearingDiff -= 360.0f;
                }
                int centerX = (int) ((bearingDiff * horizontalPixelsPerDegree) + (viewportWidth / 2.0f));

                // Height grows with distance as a share of the radius: radar height 600, distance
                // 1500 m and radius 3000 m give 300, so farther bubbles start higher.
                int bubbleHeight = (int) (radarHeight * speechBubbleView.distance / progress);

                int startX = centerX - halfWidth;
                int endX = centerX + halfWidth;
                // Lift the bubble above any bubble already placed in its horizontal span
                int maxStackHeight = bubbleHeight;

                // Columns outside 0..viewportWidth-1 are skipped, so a bubble that is partly off
                // screen stacks only against its visible part.
                for (int x = startX; x < endX; x++) {
                    if (x >= 0) {
                        if (x <= viewportWidth - 1.0f) {
                            int stacked = this.heightBuffer[x];
                            if (stacked > maxStackHeight) {
                                maxStackHeight = stacked;
                            }
                        }
                    }
                }

                int measuredHeight = view.getMeasuredHeight();

                int fillStart = startX + 0;
                int fillEnd = endX + 0;

                // Records this bubble's top in every column it covers, so a later bubble that
                // overlaps it lands above it; bubbles earlier in poiList, whose order
                // updateDistances sets, therefore sit lower.
                for (int x = fillStart; x < fillEnd; x++) {
                    if (x >= 0) {
                        if (x <= viewportWidth - 1.0f) {
                            this.heightBuffer[x] = maxStackHeight + measuredHeight;
                        }
                    }
                }

                // The top margin counts from the container top, hence radarHeight minus the stack
                // height and the bubble's own height, which puts its bottom at the stack height.
                speechBubbleView.layoutParams.setMargins(startX, radarHeight - maxStackHeight - measuredHeight, 0, 0);
                speechBubbleView.setLayoutParams(speechBubbleView.layoutParams);
                speechBubbleView.setVisibility(View.VISIBLE);
            }
        }
        this.radarView.invalidate();
    }

    /**
     * Refreshes each bubble's bearing, distance and distance label from the last location, shows
     * or hides the status text, sorts poiList with BubbleDistanceComparator and lays the bubbles
     * out again.
     */
    public final void updateDistances() {
        if (!headingTracker.isSupported()) {
            statusText.setText(R.string.ar_not_supported);
            statusText.setVisibility(View.VISIBLE);
            if (!(useSimulatedLocation)) return;
        }
        Location location = MyApplication.lastLocation;
        if (location == null) {
            statusText.setVisibility(View.VISIBLE);
            return;
        }
        try {
            // In simulated mode the configured coordinates overwrite this Location object, which
            // is the same object held in MyApplication.lastLocation; if a lookup throws, the
            // coordinates not yet replaced stay as they were.
            if (useSimulatedLocation) {
                location.setLatitude(MyApplication.config.getDouble("LOCATION_LAT"));
                location.setLongitude(MyApplication.config.getDouble("LOCATION_LON"));
            }
        } catch (JSONException e) {
        }
        if (this.poiList == null) {
            return;
        }
        // Starts above any real distance so the first bubble becomes the closest; with an empty
        // list it stays 999999 and the status text is shown.
        float closestSpeechBubble = 999999.0f;
        Iterator it = this.poiList.iterator();
        while (it.hasNext()) {
            SpeechBubbleView speechBubbleView = (SpeechBubbleView) it.next();
            // bearingTo returns -180..180 degrees, and adding 360 to negative values stores
            // 0..360, so -45 becomes 315; distanceTo is in metres.
            float bearingTo = location.bearingTo(speechBubbleView.placeLocation);
            speechBubbleView.bearing = bearingTo;
            if (bearingTo < 0.0f) {
                speechBubbleView.bearing = bearingTo + 360.0f;
            }
            float distanceTo = location.distanceTo(speechBubbleView.placeLocation);
            speechBubbleView.distance = distanceTo;
            if (closestSpeechBubble > distanceTo) {
                closestSpeechBubble = distanceTo;
            }
            speechBubbleView.setKm(this.app.formatDistance(distanceTo));
        }
        // The status text is hidden once any bubble is closer than 11 km.
        statusText.setVisibility(closestSpeechBubble < 11000.0f ? View.GONE : View.VISIBLE);
        Collections.sort(this.poiList, new BubbleDistanceComparator(1));
        updateMarkerPositions();
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        // Stored globally so the compass path uses it too, then distances and layout are redone.
        MyApplication.lastLocation = location;
        updateDistances();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        String[] split = event.action.split("\\.");
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public boolean sensorsActive = false;
    /**
     * Visibility per layer, indexed by a bubble's layer and by LayerToggleListener.layerIndex; the
     * first two layers start on.
     */
    public final boolean[] layerStates = {true, true, false, false, false};
    public boolean headingReady = false;
    public ImageButton placesButton;
    public ImageButton activitiesButton;
    public ImageButton entertainmentButton;
    public ImageButton restaurantsButton;
    public ImageButton hotelsButton;
    // set up once by TabBarFragment when the AR tab is first shown
    public boolean initialized = false;
    public boolean permissionsRequested = false;
    public int largeSizePx;
    public int smallSizePx;
}
