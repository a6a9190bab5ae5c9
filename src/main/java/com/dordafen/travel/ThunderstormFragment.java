/*
 * Adds two lightning bolts over the heavy-rain screen. On each resume, delayed runnables flash
 * bolt one after 1000 ms and bolt two after 1500 ms. Each flash starts its bolt transparent but
 * visible and fades it in, and LightningFadeListener fades it out again when that ends.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class ThunderstormFragment extends HeavyRainFragment {
    public ImageView lightning1View;
    public ImageView lightning2View;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bolt views must be in the layout the superclass inflates, because the flash methods
        // use them without null checks.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.lightning1View = this.rootView.findViewById(R.id.lightning1);
        this.lightning2View = this.rootView.findViewById(R.id.lightning2);

        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Handler handler0 = new Handler();
        handler0.postDelayed(new LightningRunnable(this, 0), 1000);
        Handler handler1= new Handler();
        handler1.postDelayed(new LightningRunnable(this, 1), 1500);
    }

    public final void flashLightning1(){
        this.lightning1View.setAlpha(0f);
        this.lightning1View.setVisibility(View.VISIBLE);
        // The fade-in lasts 100 ms here and 120 ms for the second bolt.
        this.lightning1View.animate()
                .alpha(1f)
                .setDuration(100)
                .setListener(new LightningFadeListener(this, 0));
    }

    public final void flashLightning2(){
        this.lightning2View.setAlpha(0f);
        this.lightning2View.setVisibility(View.VISIBLE);
        this.lightning2View.animate()
                .alpha(1f)
                .setDuration(120)
                .setListener(new LightningFadeListener(this, 1));
    }
}
