package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class ScatteredCloudsFragment extends CloudsWeatherFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView sets rootView, where R.id.bg is looked up, so it runs first. Only the
        // background image changes.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((ImageView) this.rootView.findViewById(R.id.bg)).setImageResource(R.drawable.weather_scatteredclouds_bg_n);
        return this.rootView;
    }
}
