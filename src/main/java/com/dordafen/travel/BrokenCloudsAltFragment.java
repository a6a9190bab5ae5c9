package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class BrokenCloudsAltFragment extends WeatherSnowFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView sets rootView, where R.id.bg is looked up, so it runs first. The broken
        // clouds background is drawn at half opacity.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        ImageView img = (ImageView) this.rootView.findViewById(R.id.bg);
        img.setImageResource(R.drawable.weather_brokenclouds_bg);
        img.setAlpha(0.5f);
        return this.rootView;
    }
}
