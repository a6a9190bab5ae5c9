/*
 * Reuses the parent fragment's layout and animation, and only swaps the image in the bg view for
 * weather_brokenclouds_bg. It returns the same root view the parent built.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class BrokenCloudsFragment2 extends BrokenCloudsFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		ImageView imageView = rootView.findViewById(R.id.bg);
		imageView.setImageResource(R.drawable.weather_brokenclouds_bg);

		return rootView;
	}
}
