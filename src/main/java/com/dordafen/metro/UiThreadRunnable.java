package com.dordafen.metro;

/**
 * Work handed to the map tab on the UI thread, picked by kind: 2 runs when the tab is shown and
 * redraws the station markers, so a route picked on another tab shows on the map too.
 */
public final class UiThreadRunnable implements Runnable {
    public final MetroMapFragment fragment;
    public final int kind;

    public UiThreadRunnable(MetroMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // a fragment that has left its activity, or a map not ready yet, has nothing to redraw
        if (this.fragment == null || this.fragment.getActivity() == null || this.fragment.googleMap == null) {
            return;
        }
        switch (this.kind) {
            case 2:
                this.fragment.getActivity().runOnUiThread(new DelayedMapTask(this.fragment, 1));
                return;
            default:
                return;
        }
    }
}
