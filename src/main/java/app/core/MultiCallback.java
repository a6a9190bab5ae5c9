package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.flights.FlightsFragment;

/**
 * Callbacks picked by kind: 14 is the flights board's pull-to-refresh; 3 rates provided fonts
 * by weight and style for TypedAdapter.findBestFont; as a menu-item listener, owner is its toolbar.
 */
public final class MultiCallback implements SwipeRefreshLayout.OnRefreshListener, typeface.FontScorer, androidx.appcompat.widget.q {
    public final int kind;
    public final Object target;
    public Object owner;

    public MultiCallback(int kind, Object target) {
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

    @Override
    public final int getWeight(Object font) {
        return ((fontprovider.ProvidedFont) font).weight;
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((fontprovider.ProvidedFont) font).italic;
    }
}
