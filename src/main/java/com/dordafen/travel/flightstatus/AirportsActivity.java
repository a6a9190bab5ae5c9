/*
 * Shows the flight screen: after the base setup and a possible ad, it inflates the layout and
 * places a FlightsFragment in its frame, and the action bar's up button closes the activity.
 */
package com.dordafen.travel.flightstatus;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
        // The ad check runs on the inherited app object before the layout is set.
        app.showAdIfNeeded(this);
        setContentView(R.layout.activity_airports);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.flights));

        FlightsFragment fragAirports = new FlightsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace() drops any fragment already in the frame, including one restored after
        // recreation, so only the new instance remains.
        transaction.replace(R.id.frameLayout, fragAirports, null);
        transaction.commit();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up finishes the activity; with no break it still falls to the superclass, which
            // decides the return value.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
