/*
 * Reuses ThunderstormFragment's view and swaps its bg image for the broken-clouds background at
 * half opacity.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class WeatherBackgroundFragment extends ThunderstormFragment {
    public WeatherBackgroundFragment(){}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up after the parent call, because rootView holds the view only once that call
        // returns.
        ImageView bg = rootView.findViewById(R.id.bg);
        bg.setImageResource(R.drawable.weather_brokenclouds_bg);
        bg.setAlpha(0.5f);
        return rootView;
    }
}
