/*
 * Keeps the parent fog animation and only swaps the image in the bg view for the weather_fog_bg_n
 * drawable. It returns the same view the parent built.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class FogBackgroundFragment extends FogFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = super.onCreateView(inflater, container, savedInstanceState);
		ImageView imageView = fragmentView.findViewById(R.id.bg);
		imageView.setImageResource(R.drawable.weather_fog_bg_n);

		return fragmentView;
	}
}
