/*
 * Caches the root view, the "img" ImageView and the "title" TextView for the adapter's header,
 * banner and premium rows, so binding avoids repeated lookups.
 */
package com.dordafen.travel;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView imageView;
    public final TextView titleView;

    public BannerViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.imageView = (ImageView) itemView.findViewById(R.id.img);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
    }
}
