/*
 * Drives an AR view that places station bubbles over the camera preview by compass direction and
 * distance. Location updates call updateStationDistances, which stores each RouteBubble's bearing
 * and distance, sorts and restacks them, then repositions them. Compass updates call
 * onAngleChanged, which corrects the heading for magnetic declination and also repositions.
 * updateMarkerPositions maps a bubble's angle from the heading to an x position and its distance,
 * relative to the seek bar range, to a y position. The fragment is registered on EventBus only
 * between onStart and onStop.
 */
package com.dordafen.metro;

import android.content.Context;
import android.hardware.Camera;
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordafen.travel.seoul.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

import compass.CompassListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import compass.HeadingTracker;

public class ArFragment extends Fragment implements CompassListener,
				LocationListener {
	/**
	 * The MetroState singleton instance.
	 */
	public final MetroState appState = MetroState.getInstance();
	public boolean useDemoLocation = false;
	
	public Context appContext;
	
	public boolean setupDone = false;
	public RadarView radarView;
	public LocationManager locationManager;
	
	public CameraPreview cameraHolder;
	
	public TextView ar_error_message;
	public TextView infoText;
	public SeekBar distanceSeekBar;
	public HeadingTracker arSupport;
	public LinearLayout ar_frame;
	/**
	 * Current heading in degrees, including declination once a location is known; bubble angles
	 * are measured from it.
	 */
	public Double angleOffset = 0.;
	
	public boolean permissionRequested = false;
	
	public FrameLayout overlayLayer;
	public FrameLayout markerContainer;
	public FrameLayout compassContainer;

	public ArrayList<RouteBubble> radarPoints = null;

	/**
	 * Horizontal camera field of view in degrees; zero means not yet read from the camera.
	 */
	public float vAngle = 0;

    public int[] mapped = null;
    public int[] maskmapped = null;

    public long lastPreviewTime = 0;

    public int topOffset;
	public float displayWidth;
	public DisplayMetrics displayMetrics;
	public int markerWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Creates the user interface from the fragment_main_ar XML layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_ar, container, false);

    	return rootView;
    }
    
    
    public static final int DEFAULT_FLAG = 0;
	@Override
    public void onResume() {
		// marks the lifecycle callback as handled
		super.onResume();
	}
	@Override
	public void onStart() {
		super.onStart();
        EventBus.getDefault().register(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
		setupDone = false;
	}
    @Override
	public void onAngleChanged(Double angle) {
    	this.angleOffset = angle;
    	if (appState.currentLocation != null) {
	    	GeomagneticField g = new GeomagneticField(
					Double.valueOf(appState.currentLocation.getLatitude()).floatValue(),
					Double.valueOf(appState.currentLocation.getLongitude()).floatValue(),
					Double.valueOf(appState.currentLocation.getAltitude()).floatValue(),
					System.currentTimeMillis());
	    	
	    	this.angleOffset += g.getDeclination();
	    	this.angleOffset = this.angleOffset %  360;
    	}

        updateMarkerPositions();
    }
    public void updateMarkerPositions() {
        // Positioning needs a location, an open camera and bubbles; without AR support it stops
        // after showing the error unless demo location mode is on.
        if (appState.currentLocation == null) return;
        
        if (cameraHolder == null || cameraHolder.camera == null) return;
        
        if (arSupport.isSupported() == false) {
    		ar_error_message.setText(R.string.ar_not_supported);
    		ar_error_message.setVisibility(View.VISIBLE);
    		if (!useDemoLocation) {
    			return;
    		}
    	}
        if (radarPoints == null) return;
        
        long ts = System.currentTimeMillis();
        // redraw at most about every 16 ms
        if (ts - lastPreviewTime < 16) {
        	return;
        }
        
        lastPreviewTime = ts;
        
        // The view angle is read from the camera once and cached, so later frames skip
        // getParameters.
        if (this.vAngle == 0) {
    		Camera c = cameraHolder.camera;
    		Camera.Parameters p = c.getParameters();
            this.vAngle = p.getHorizontalViewAngle();
        }
        // E.g. a 1080-pixel display and a 60-degree view angle give 18 pixels per degree.
        float pixels_per_degree = (float)displayWidth / this.vAngle;
		
		int globalHeight = ar_frame.getHeight() - this.topOffset;

		if (this.mapped == null) {
			this.mapped = new int[(int)displayWidth];
		}
		if (this.maskmapped == null) {
			this.maskmapped = new int[(int)displayWidth];
		}
		
		Arrays.fill(mapped, DEFAULT_FLAG);
		Arrays.fill(maskmapped, 1);

        {
            for (RouteBubble radarPoint : radarPoints) {
            	// The seek bar sets the range in hundreds of metres: progress 5 hides bubbles more
            	// than 500 m away.
            	if (radarPoint.distance > distanceSeekBar.getProgress() * 100) {
            		radarPoint.setVisibility(View.GONE);
				} else {
					radarPoint.setVisibility(View.VISIBLE);
					
					float halfBubbleWidth = radarPoint.bubble.getWidth() / 2;
					
	            	float angle = (float) (radarPoint.bearing - this.angleOffset);
	                // These two steps bring the angle into (-180, 180], e.g. bearing 10 with
	                // heading 350 gives -340, then 20, so the bubble sits right of centre.
	                if (angle < 0) {
	                	angle = 360 + angle;
	                }
	                if (angle > 180) {
	                	angle = angle - 360;
	                }

	
					// With 1080 pixels and 18 pixels per degree, angle 20 gives x = 540 + 360 =
					// 900; y runs from globalHeight at distance 0 up to 0 at the range limit, e.g.
					// height 1000, range 500 m, distance 100 gives y = 800.
					int x = (int)(displayWidth / 2.0f + angle * pixels_per_degree);
					int y = (int)(globalHeight - radarPoint.distance * globalHeight / (distanceSeekBar.getProgress() * 100));

					// Subtracting half the bubble width centres the bubble on x rather than
					// aligning its left edge there.
					radarPoint.layoutParams.setMargins((int)(x - halfBubbleWidth), (int)(y), 0, 0);
					radarPoint.setLayoutParams(radarPoint.layoutParams);
					
				}
			}
        }
        radarView.invalidate();
	}
	/**
     * Calculates the distances from the device's current location to all the
     * markers.
     */
    public void updateStationDistances() {
    	if (arSupport.isSupported() == false) {
    		ar_error_message.setText(R.string.ar_not_supported);
    		ar_error_message.setVisibility(View.VISIBLE);
    		if (!useDemoLocation) {
    			return;
    		}
    	}
    	
    	Location location = appState.currentLocation;
    	if (location == null) {
    		ar_error_message.setVisibility(View.VISIBLE);
    		return;
    	}
    	
    	// Demo mode overwrites the coordinates of the shared currentLocation object itself, so
    	// every other reader of appState sees the demo position too.
    	if (useDemoLocation) {
    		location.setLatitude(MetroState.latitude);
    		location.setLongitude(MetroState.longitude);
    	}
    	
    	if (radarPoints == null) return;
		// The starting value exceeds the 11000 m threshold below, so an empty bubble list leaves
		// the error message visible.
		float minDistance = 999999.0f;
    		for (RouteBubble point : radarPoints) {
    			point.bearing = location.bearingTo(point.location);
    			// Bearings from -180 to 0 are shifted into 180 to 360, so bearing always lies in
    			// [0, 360).
    			if (point.bearing < 0) {
    				point.bearing = 360f + point.bearing; 
    			}
        		point.distance = location.distanceTo(point.location);
				if (minDistance > point.distance) {
					minDistance = point.distance;
				}
				point.setKm(appState.formatDistance(point.distance));
    		}
    	ar_error_message.setVisibility((minDistance < 11000) ? View.GONE : View.VISIBLE);
    	
    	Collections.sort(radarPoints, new BubbleDistanceComparator(3, this));
    	// Bringing children to front from the last index down to 0 leaves the first sorted bubble
    	// on top of the stack.
    	for (int ind = radarPoints.size() - 1; ind >= 0; ind--) {
    		markerContainer.bringChildToFront(radarPoints.get(ind));
    	}
    	updateMarkerPositions();
	}
	@Override
	public void onLocationChanged(Location location) {
		// Stored in the shared MetroState so onAngleChanged and updateMarkerPositions use the same
		// fix.
		appState.currentLocation = location;
		updateStationDistances();
	}
	@Override
	public void onProviderDisabled(String provider) {
	}
	@Override
	public void onProviderEnabled(String provider) {
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(AppEvent event) {
		event.message.split("\\.");
	}
}
