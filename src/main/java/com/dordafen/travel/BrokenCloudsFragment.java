/*
 * Shows the broken-clouds weather layout and slides its cloud image sideways. It measures the
 * screen, turns a fixed 1268 dp cloud width into pixels, and animates translationX to the left
 * over 45 seconds. Its CloudAnimatorListener of kind 0 then reverses the direction at the end of
 * each pass, using the shared travelDistance and movingRight fields.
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

public class BrokenCloudsFragment extends androidx.fragment.app.Fragment {
    public View rootView;
    public ImageView cloudImage;
    public int screenWidth;
    public int travelDistance = 0;
    public boolean movingRight = false;

    public final CloudAnimatorListener animatorListener = new CloudAnimatorListener(0, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_weather_broken_clouds, container, false);

        cloudImage = (ImageView) rootView.findViewById(R.id.cloud_bk);

        DisplayMetrics metrics = new DisplayMetrics();
        Activity act = (Activity) getContext();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels comes from the default display of the host activity.
        screenWidth = metrics.widthPixels;

        float dpWidth = (float)1268;

        int cloudSize = (int) (dpWidth * this.getContext().getResources().getDisplayMetrics().density);
        this.travelDistance = cloudSize;
        // This works out to about half of (cloud width + screen width). For example, at density 2
        // the cloud is 2536 px, and on a 1080 px screen the distance is 2536 - 728 = 1808 px.
        this.travelDistance = cloudSize - (cloudSize - screenWidth) / 2;
        // With one value the animator starts from the image's current translationX, here 0, so the
        // first pass travels one distance to the left.
        ObjectAnimator cloudAnimation = ObjectAnimator.ofFloat(cloudImage, "translationX", (float) -this.travelDistance);

        cloudAnimation.setDuration(45000);
        cloudAnimation.addListener(animatorListener);
        cloudAnimation.start();

        return this.rootView;
    }

}
