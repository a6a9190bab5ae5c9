/*
 * Provides the popup view for the travel map. It inflates the travel_info_window layout and, once
 * the view exists, caches the popup container and its title, distance, image and arrow views in
 * public fields for other code to fill. Those fields are null until onViewCreated has run.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordafen.travel.seoul.R;

public class TravelInfoWindowFragment extends Fragment {

    public TextView titleView;
    public TextView kmView;
    public ImageView imageView;
    public ImageView arrowView;
    public LinearLayout popupLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.travel_info_window, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(final View rootView, Bundle savedInstanceState) {
        this.popupLayout = (LinearLayout) rootView
                .findViewById(R.id.popup);
        this.titleView = (TextView) rootView.findViewById(R.id.title);
        final TextView subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        // The subtitle is hidden each time the view is created, and no field keeps a reference to
        // it.
        subtitleView.setVisibility(View.GONE);
        this.kmView = (TextView) rootView.findViewById(R.id.km);
        this.imageView = (ImageView) rootView.findViewById(R.id.img);
        this.arrowView = (ImageView) rootView.findViewById(R.id.arr);
    }

}
