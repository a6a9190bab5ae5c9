package com.dordafen.metro;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * The map tab's map callbacks, picked by kind: 0 is the main map (marker taps go to the fragment,
 * the chosen map type is applied and the stations drawn), 1 the panel's small station map.
 * MapReadyListener is the scheme tab's counterpart.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final int kind;
    public final MetroMapFragment fragment;

    public MapReadyCallback(int kind, MetroMapFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        switch (this.kind) {
            case 0:
                this.fragment.googleMap = map;
                map.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) this.fragment);
                this.fragment.updateMapTypeButtons();
                this.fragment.drawStationMarkers();
                return;
            default:
                this.fragment.secondaryMap = map;
                return;
        }
    }
}
