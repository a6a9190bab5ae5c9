/*
 * Takes the view built by the superclass and adds rain to it: it swaps in the broken-clouds
 * background, shows the rain_i image at rainAlpha and starts the rain view animation on it. On
 * resume it schedules ActionRunnable code 11 to run 100 ms later, and on pause it terminates the
 * ConfettiManager held in rainLayer.
 */
package com.dordafen.travel;

import com.github.jinatonic.confetti.ConfettiManager;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class RainWeatherFragment extends BrokenCloudsFragment {


    public float rainAlpha = 0.5f;

    public float rainLayerAlpha = 0.2f;
    public float rainEndAlpha = 0.2f;
    public float rainMidAlpha = 0.5f;

    public int rainEmissionRate = 200;
    public int rainVelocityY = 1200;

    public int rainVelocityXSpread = 10;

    public int rainDropRes;

    public int rainSpin = 0;

    public int rainSpinSpread = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ImageView imageView = rootView.findViewById(R.id.bg);
        imageView.setImageResource(R.drawable.weather_brokenclouds_bg);

        ImageView rain_i = rootView.findViewById(R.id.rain_i);
        rain_i.setVisibility(View.VISIBLE);
        // rainAlpha defaults to 0.5, so the image is drawn half transparent unless the field is
        // changed before onCreateView.
        rain_i.setAlpha(rainAlpha);
        // This is the only place rainDropRes is assigned, so it stays 0 until the view has been
        // created.
        rainDropRes = R.drawable.weather_drop;
        Animation anim = AnimationUtils.loadAnimation(getContext(),
                com.dordafen.travel.seoul.R.anim.rain);
        rain_i.startAnimation(anim);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler binds to the main looper here, so the runnable runs on the UI thread after
        // 100 ms; onPause does not cancel it.
        Handler handler = new Handler();
        handler.postDelayed(
                new ActionRunnable( 11,
                        this), 100);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // stop the rain animation and release its view
        // rainLayer must be set before onPause runs.
        rainLayer.terminate();
    }

    public ConfettiManager rainLayer;
}
