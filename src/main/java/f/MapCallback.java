package f;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.flights.FlightsFragment;

/**
 * Callbacks picked by kind: 14 is the flights board's pull-to-refresh.
 */
public final class MapCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public MapCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 14: {
                FlightsFragment fragment = (FlightsFragment) this.target;
                fragment.page = 0;
                fragment.loadingMore = false;
                fragment.fetchFlights();
                return;
            }
            default:
                return;
        }
    }
}
