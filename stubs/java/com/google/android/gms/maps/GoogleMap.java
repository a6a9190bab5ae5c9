// Stand-in for Google Maps' GoogleMap (play-services-maps is not served): keeps markers, camera, map type, padding and listeners; draws nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;


public class GoogleMap {
    public final ArrayList<Marker> markers = new ArrayList<>();
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2.0F);
    // 1 is the normal map, 4 the hybrid (satellite) one.
    public int mapType = 1;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    public boolean myLocationEnabled;
    public OnMarkerClickListener markerClickListener;
    // Set by the info-window fragment that holds this map.
    public OnMapClickListener onMapClickListener;

    public void setMapType(int type) {
        this.mapType = type;
    }

    public void clear() {
        this.markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        return this.add(options.position, options.title, options.snippet, options.icon, options.zIndex);
    }

    public Marker add(LatLng position, String title, String snippet, BitmapDescriptor icon, float zIndex) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        Marker marker = new Marker(position, title, snippet, icon, zIndex);
        this.markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        this.cameraPosition = update.apply(this.cameraPosition);
    }

    // Nothing is drawn, so the animation ends at once.
    public void animateCamera(CameraUpdate update) {
        this.moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return this.cameraPosition;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    /** A tap on a marker, as a test makes it: the marker listener set on the map gets it. */
    public void performMarkerClick(Marker marker) {
        if (this.markerClickListener != null) {
            this.markerClickListener.onMarkerClick(marker);
        }
    }

    /** Told of a tap on a marker; here it returns nothing, as the app's listeners do. */
    public interface OnMarkerClickListener {
        void onMarkerClick(Marker marker);
    }

    /** Told of a tap on the map away from the markers. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Told when an animated camera move has ended. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final UiSettings uiSettings = new UiSettings();

    public final void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public final UiSettings getUiSettings() {
        return this.uiSettings;
    }

    /** With a callback, told on the main thread after the move. */
    public final void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        this.animateCamera(update);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onFinish);
        }
    }
}
