/*
 * Inflates the fog weather layout and slides its fog image left over 40 seconds, attaching
 * animatorListener to the animation. Subclasses call this first and then change the background
 * image.
 */
package com.dordafen.travel;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class FogFragment extends androidx.fragment.app.Fragment {

	public View fragmentView;
	public ImageView fogView;
	public int fogWidth = 0;
	public boolean movingRight = false;

	public final CloudAnimatorListener animatorListener = new CloudAnimatorListener(2, this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_weather_fog, container, false);
		fogView = fragmentView.findViewById(R.id.fog);

		float density = getContext().getResources().getDisplayMetrics().density;
		fogWidth = (int) (2408 * density);

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		// The slide length is halfway between the scaled image width and the screen width. At
		// density 2 on a 1080 px screen, 2408*2=4816, then 4816-(4816-1080)/2=2948 px.
		fogWidth = fogWidth - (fogWidth - screenWidth) / 2;

		ObjectAnimator animX = ObjectAnimator.ofFloat(fogView, "translationX", -fogWidth);
		animX.setDuration(40000);
		animX.addListener(animatorListener);
		animX.start();

		return fragmentView;
	}
}
