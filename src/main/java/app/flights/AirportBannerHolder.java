/*
 * Wraps the inflated airport banner row, the list's first item, and exposes it unchanged as
 * banner.
 */
package app.flights;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AirportBannerHolder extends RecyclerView.ViewHolder {

    public final View banner;

    public AirportBannerHolder(View view) {
        super(view);
        banner = view;
    }

}
