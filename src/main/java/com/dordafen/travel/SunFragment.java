/*
 * Builds a weather view with a sun image pulled partly past its top-left corner and spinning with
 * the sun_rotate animation.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class SunFragment extends androidx.fragment.app.Fragment {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_weather_sun, container, false);
        ImageView sun = (ImageView) this.rootView.findViewById(R.id.sun);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sun.getLayoutParams();
        // shift the sun partly past the top-left corner
        sun.measure(-2, -2);
        // Negative margins push half the width and a third of the height outside, so a 300 by 300
        // sun gets margins of -150 and -100.
        lp.leftMargin = (-sun.getMeasuredWidth()) / 2;
        lp.topMargin = (-sun.getMeasuredHeight()) / 3;
        // The params are set back after editing so the new margins take effect.
        sun.setLayoutParams(lp);
        sun.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sun_rotate));
        return this.rootView;
    }
}
