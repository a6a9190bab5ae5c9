/*
 * Inflates the moon weather layout, starts the stars animation on its stars image and keeps the
 * root in moonView. CloudFragment builds on this view and adds its cloud.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class MoonFragment extends androidx.fragment.app.Fragment {

	public View moonView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		moonView = inflater.inflate(R.layout.fragment_weather_moon, container, false);

		ImageView starsView = moonView.findViewById(R.id.stars);
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.stars);
		starsView.startAnimation(animation);

		return moonView;
	}
}
