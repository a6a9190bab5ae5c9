package app.core;

import app.flights.FlightsFragment;

/**
 * The app's delayed tasks, picked by kind: 22 is the flights board's three-minute refresh, 23 the
 * retry after an empty answer, 15 the metro intro's switch to the tab bar.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 22: {
                FlightsFragment fragment = (FlightsFragment) this.target;
                // A refresh reloads the board from its first page.
                fragment.page = 0;
                fragment.loadingMore = false;
                fragment.fetchFlights();
                return;
            }
            case 23:
                ((FlightsFragment) ((Dispatcher) this.target).target).fetchFlights();
                return;
            case 15:
                // After the intro's switch to the tab bar, paging by swipe is turned off.
                com.dordafen.metro.MainIntroActivity.viewPager.setCurrentItem(1, false);
                com.dordafen.metro.MainIntroActivity.viewPager.setPagingEnabled(false);
                return;
            case 14:
                // 30 s after the metro AR tab asked for its permissions, it may ask again on its
                // next resume.
                ((com.dordafen.metro.ArFragment) this.target).permissionRequested = false;
                return;
            default:
                return;
        }
    }
}
