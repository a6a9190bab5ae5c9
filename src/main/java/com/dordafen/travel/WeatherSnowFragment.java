/*
 * Reuses the rain weather view as a snow scene by overriding the particle settings inherited from
 * RainWeatherFragment and swapping in a snow background.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class WeatherSnowFragment extends RainWeatherFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These settings are assigned before super.onCreateView() builds the view.
        this.rainAlpha = 0.5f;
        this.rainLayerAlpha = 0.5f;
        this.rainEndAlpha = 0.2f;
        this.rainMidAlpha = 0.9f;
        this.rainEmissionRate = 60;
        this.rainVelocityY = 150;
        this.rainVelocityXSpread = 80;
        this.rainSpin = 10;
        this.rainSpinSpread = 200;
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((ImageView) this.rootView.findViewById(R.id.bg)).setImageResource(R.drawable.weather_snow_bg);
        // The drop image is swapped for a snowflake only after super.onCreateView() returns.
        this.rainDropRes = R.drawable.weather_snowflake;
        return this.rootView;
    }
}
