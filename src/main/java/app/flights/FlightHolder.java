/*
 * Holds one flight row's views, each found once by id in the inflated row, so FlightsAdapter can
 * bind a row without searching its layout again.
 */
package app.flights;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.seoul.R;

public final class FlightHolder extends RecyclerView.ViewHolder {

    /**
     * root is the whole row, where FlightsAdapter stores the flight index as a tag; background
     * takes the alternating stripe color.
     */
    public final View root;
    public final LinearLayout background;
    public final TextView status;
    public final TextView time;
    public final TextView flight;
    public final TextView city;
    public final TextView terminal;
    public final TextView gate;
    public final ImageView airlineImage;

    public FlightHolder(View view) {
        super(view);
        root = view;
        background = view.findViewById(R.id.bg);
        time = view.findViewById(R.id.time);
        status = view.findViewById(R.id.status);
        city = view.findViewById(R.id.city);
        flight = view.findViewById(R.id.flight);
        gate = view.findViewById(R.id.gate);
        terminal = view.findViewById(R.id.term);
        airlineImage = view.findViewById(R.id.airline_image);
    }

}
