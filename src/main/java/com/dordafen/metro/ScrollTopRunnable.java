/*
 * Hands a ScrollTopAction to the UI thread of the fragment's activity, and skips the work when the
 * fragment has no activity.
 */
package com.dordafen.metro;

public final class ScrollTopRunnable implements Runnable {
    public final SlideDownView.RouteFragment fragment;

    public ScrollTopRunnable(SlideDownView.RouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SlideDownView.RouteFragment routeFragment = fragment;
        if (routeFragment.getActivity() != null) {
            routeFragment.getActivity().runOnUiThread(new ScrollTopAction(this));
        }

    }
}
