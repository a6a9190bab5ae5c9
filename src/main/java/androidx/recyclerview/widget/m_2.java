package androidx.recyclerview.widget;

import app.flights.FlightsFragment;

/**
 * Scroll listeners, picked by kind: 1 asks the flights board for the next page at the list's end.
 */
public final class m_2 extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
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
