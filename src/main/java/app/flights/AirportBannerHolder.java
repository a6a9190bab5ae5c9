package app.flights;

import android.view.View;

import androidx.recyclerview.widget.k1_2;

/**
 * Holder for the banner row at position 0; it binds no data.
 */
public final class AirportBannerHolder extends k1_2 {

    public final View banner;

    public AirportBannerHolder(View view) {
        super(view);
        banner = view;
    }

}
