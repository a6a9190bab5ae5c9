package app.flights;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listeners, picked by kind: 1 asks the flights board for the next page at the list's end.
 */
public final class FlightsScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public FlightsScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 1:
                ((FlightsFragment) this.target).loadMore();
                return;
            default:
                return;
        }
    }
}
