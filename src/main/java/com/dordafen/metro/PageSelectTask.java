package com.dordafen.metro;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs 300 ms after a route page was picked in the route sheet (kind 2: the big pager, kind 3:
 * the diagram pager). If that page is still the selected route, it posts "routePage.N", on which
 * the tabs move both pagers and redraw the route.
 */
public final class PageSelectTask implements Runnable {
    public final SlideDownPageListener listener;
    public final int index;
    public final int kind;

    public PageSelectTask(SlideDownPageListener listener, int index, int kind) {
        this.listener = listener;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
            case 3:
                // A later swipe within the 300 ms has its own task.
                if (MetroState.selectedIndex == this.index) {
                    EventBus.getDefault().post(new AppEvent("routePage." + this.index));
                }
                return;
            default:
                return;
        }
    }
}
