/*
 * One tab-change listener serving two screens, chosen by kind. Kind 0 redraws a GraphActivity's
 * chart on every tab change; any other kind reloads a FlightsFragment's list for its two tabs.
 */
package app.ui;

import android.widget.TabHost;

import app.flights.FlightsFragment;

import com.dordafen.currencyconverter.GraphActivity;

import java.text.ParseException;

import org.json.JSONException;

public final class TabChangeListener implements TabHost.OnTabChangeListener {
   public final int kind;
   /**
    * Cast to GraphActivity or FlightsFragment according to kind, so the two constructor arguments
    * must match.
    */
   public final Object target;

   public TabChangeListener(int kind, Object target) {
       this.kind = kind;
       this.target = target;
   }

      @Override
	public final void onTabChanged(String id) {
      switch(kind){
      case 0:
         try {
            ((GraphActivity)target).populateChart();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

         return;
      default:
       // Both flight tabs restart paging at page 0 and clear loadingMore before fetching. tag1
       // sets arrivals to false and tag2 sets it to true; any other id changes nothing.
       if (id.equals("tag1")) {
            FlightsFragment fragment = (FlightsFragment) target;
         fragment.page = 0;
            fragment.loadingMore = false;
            fragment.arrivals = false;
            fragment.fetchFlights();
        }

        if (id.equals("tag2")) {
            FlightsFragment fragment = (FlightsFragment) target;
            fragment.page = 0;
            fragment.loadingMore = false;
            fragment.arrivals = true;
            fragment.fetchFlights();
        }
         return;
      }
   }
}
