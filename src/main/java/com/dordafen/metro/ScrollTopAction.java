/*
 * Smooth-scrolls the owning RouteFragment's scroll view back to the top; ScrollTopRunnable posts
 * it onto the UI thread.
 */
package com.dordafen.metro;

public final class ScrollTopAction implements Runnable {
    public final ScrollTopRunnable owner;

    public ScrollTopAction(ScrollTopRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SlideDownView.RouteFragment view = owner.fragment;
        view.scrollView.smoothScrollTo(0, 0);
    }
}
