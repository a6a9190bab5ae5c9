/*
 * Extends the moon and stars fragment by showing its cloud image and sliding it left over 40
 * seconds. The slide distance comes from a fixed dp width and the screen width, and
 * animatorListener is attached to the animation.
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

public class CloudFragment extends MoonFragment {

	public ImageView cloudView;
	public int cloudWidth = 0;
	public boolean movingRight = false;

	public final CloudAnimatorListener animatorListener = new CloudAnimatorListener(3, this);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		moonView = super.onCreateView(inflater, container, savedInstanceState);

		cloudView = moonView.findViewById(R.id.cloud);
		cloudView.setVisibility(View.VISIBLE);

		float density = getContext().getResources().getDisplayMetrics().density;
		cloudWidth = (int) (1268 * density);

		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		// cloudWidth becomes the midpoint of the scaled image width and the screen width. At
		// density 2 on a 1080 px screen, 1268*2=2536, then 2536-(2536-1080)/2=1808 px.
		cloudWidth = cloudWidth - (cloudWidth - screenWidth) / 2;

		ObjectAnimator cloudXOA = ObjectAnimator.ofFloat(cloudView, "translationX", -cloudWidth);
		cloudXOA.setDuration(40000);
		cloudXOA.addListener(animatorListener);
		cloudXOA.start();

		return moonView;
	}
}
