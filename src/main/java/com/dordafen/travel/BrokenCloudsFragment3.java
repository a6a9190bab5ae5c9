/*
 * Shows the heavy-rain weather screen built by HeavyRainFragment, with its background picture
 * swapped for broken clouds.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class BrokenCloudsFragment3 extends HeavyRainFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must come from the parent first, since R.id.bg is looked up inside it; the new
        // picture is then drawn at half opacity.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        ImageView img = (ImageView) this.rootView.findViewById(R.id.bg);
        img.setImageResource(R.drawable.weather_brokenclouds_bg);
        img.setAlpha(0.5f);
        return this.rootView;
    }
}
