package com.dordafen.travel.flightstatus;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;

import com.dordafen.travel.BaseActivity;
import com.dordafen.travel.seoul.R;

import app.flights.FlightsFragment;

public class AirportsActivity extends BaseActivity {

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        app.showAdIfNeeded(this);
        setContentView(R.layout.activity_airports);

        r().E(true);
        r().F();
        setTitle(getString(R.string.flights));

        FlightsFragment fragAirports = new FlightsFragment();
        k0_2 fragmentManager = n();
        a_2 transaction = new a_2(fragmentManager);
        // The fragment goes into R.id.frameLayout, so setContentView has to run before this.
        transaction.f(R.id.frameLayout, fragAirports, null, 2);
        transaction.d(false);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home button is handled, by finishing the activity; super still runs for every
        // item and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
