/*
 * Heavy-rain variant of RainWeatherFragment: it assigns its own rain alpha, emission rate and
 * vertical velocity values, then delegates view creation to the parent and keeps the returned
 * view.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HeavyRainFragment extends RainWeatherFragment {
    public HeavyRainFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rainAlpha = 0.7f;
        rainLayerAlpha = 0.3f;
        rainEndAlpha = 0.2f;
        rainMidAlpha = 0.8f;
        rainEmissionRate = 300;
        rainVelocityY = 2000;
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
