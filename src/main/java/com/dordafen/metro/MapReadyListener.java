/*
 * Waits for two independent signals, the map view being laid out with a non-zero size and the
 * GoogleMap being delivered by getMapAsync. Each callback sets its flag and calls dispatchIfReady,
 * so work runs only after the later of the two arrives. At that point the map is handed to the
 * MetroFragment held as the callback's target, any selected station is shown again, and the map
 * toolbar is turned off.
 */
package com.dordafen.metro;

import android.view.View;
import android.view.ViewTreeObserver;

import app.bridge.DelegatingCallbacks;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public final class MapReadyListener implements ViewTreeObserver.OnGlobalLayoutListener,
		OnMapReadyCallback {
	public View mapView = null;
	public boolean viewReady;
	public boolean mapReady;
	public GoogleMap mapInstance;
	public DelegatingCallbacks callback = null;

	public MapReadyListener(SupportMapFragment supportMapFragment,
			DelegatingCallbacks callback) {
		// With a null fragment the constructor returns before registering anything, so neither
		// callback ever fires.
		if (supportMapFragment == null)
			return;
		this.mapView = supportMapFragment.getView();
		this.callback = callback;
		this.viewReady = false;
		this.mapReady = false;
		this.mapInstance = null;
		// A view that already has a size is treated as laid out at once; otherwise a global layout
		// listener waits for it.
		if (mapView.getWidth() != 0 && mapView.getHeight() != 0) {
			this.viewReady = true;
		} else {
			ViewTreeObserver observer = mapView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(this);
		}
		supportMapFragment.getMapAsync(this);
	}

	public void dispatchIfReady() {
		if (!(viewReady && mapReady)) {
			return;
		}
		// The callback's target must be a MetroFragment, or this cast throws.
		MetroFragment fragment = ((MetroFragment) this.callback.target);
		fragment.googleMap = this.mapInstance;
		if (fragment.selectedStationId != null
				&& fragment.selectedStationId.length() > 0) {
			fragment.showStation(fragment.selectedStationId);
		}
		fragment.googleMap.getUiSettings().setMapToolbarEnabled(false);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.mapInstance = googleMap;
		mapReady = true;
		dispatchIfReady();
	}

	@Override
	public void onGlobalLayout() {
		ViewTreeObserver observer = mapView.getViewTreeObserver();
		// The listener is removed at its first call, so layout passes after that do not dispatch
		// again.
		observer.removeOnGlobalLayoutListener(this);
		viewReady = true;
		dispatchIfReady();
	}
}
