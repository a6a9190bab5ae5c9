package f;

import android.view.View;

import app.flights.FlightsAdapter;
import app.flights.FlightsFragment;

/**
 * Click listeners of the flights board, picked by kind: 6 is the refresh button; the adapter
 * form is the banner row's listener, whose target the code does not name, so it only logs.
 */
public final class StationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public StationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public StationClickListener(FlightsAdapter adapter) {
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
