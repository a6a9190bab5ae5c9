package app.flights;

import android.view.View;

/**
 * Click listeners of the flights board, picked by kind: 6 is the refresh button; the adapter
 * form is the banner row's listener, whose target the code does not name, so it only logs.
 */
public final class FlightsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FlightsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public FlightsClickListener(FlightsAdapter adapter) {
        this(0, adapter);
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6: {
                FlightsFragment fragment = (FlightsFragment) this.target;
                fragment.page = 0;
                fragment.loadingMore = false;
                fragment.fetchFlights();
                return;
            }
            default:
                android.util.Log.d("flights", "banner row clicked");
                return;
        }
    }
}
