/*
 * Adds a drifting cloud to the sun weather layout built by SunFragment. It shows the cloud image,
 * sets its travel distance to 1568 dp in pixels, and slides it left over 40 seconds. Later passes
 * back and forth come from its CloudAnimatorListener of kind 1, which reads travelDistance and
 * movingRight.
 */
package com.dordafen.travel;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

public class CloudsFragment extends SunFragment {
    public int travelDistance = 0;
    public boolean movingRight = false;
    public ImageView cloudImage;

    public final CloudAnimatorListener animatorListener = new CloudAnimatorListener(1, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass call comes first, because the cloud image is looked up through the
        // rootView it provides.
        super.onCreateView(inflater, container, savedInstanceState);

        cloudImage = (ImageView) rootView.findViewById(R.id.cloud);

        cloudImage.setVisibility(View.VISIBLE);

        float dpWidth = (float) 1568;

        int cloudSize = (int) (dpWidth * this.getContext().getResources().getDisplayMetrics().density);
        // At density 3 this is 4704 px, much wider than a phone screen.
        this.travelDistance = cloudSize;

        ObjectAnimator cloudAnimation = ObjectAnimator.ofFloat(this.cloudImage, "translationX", (float) -this.travelDistance);

        cloudAnimation.setDuration(40000);
        cloudAnimation.addListener(animatorListener);
        cloudAnimation.start();

        return rootView;
    }

}
