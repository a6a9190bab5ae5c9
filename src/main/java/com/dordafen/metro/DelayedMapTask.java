package com.dordafen.metro;

/**
 * The map tab's delayed redraws, picked by kind: 0 runs after a route was computed, 1 after the
 * map type changed. Both redraw the station markers, with stations off the route disabled.
 */
public final class DelayedMapTask implements Runnable {
    public final MetroMapFragment fragment;
    public final int kind;

    public DelayedMapTask(MetroMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // a fragment that has left its activity has nothing to draw on
        if (this.fragment.getActivity() == null || this.fragment.googleMap == null) {
            return;
        }
        // both kinds redraw; the camera keeps its place after the first fit
        this.fragment.drawStationMarkers();
    }
}
