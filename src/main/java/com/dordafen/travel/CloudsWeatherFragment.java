/*
 * Builds a scattered-clouds weather screen in which four cloud images start sliding horizontally
 * as soon as the view is created. Each animator's end point comes either from the screen width or
 * from a fixed dp width converted to pixels. The first two clouds travel left and the last two
 * travel right, and each animator reports to the listener with the matching index. The listeners
 * are created with the fragment and each holds a reference to it.
 */
package com.dordafen.travel;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordafen.travel.seoul.R;

/**
 * Four cloud images drift along translationX on independent animators lasting 60, 80, 100 and 100
 * s, each with its own CloudDriftListener index from 0 to 3.
 */
public class CloudsWeatherFragment extends androidx.fragment.app.Fragment {

    public View rootView;

    public int screenWidth = 0;

    public ImageView cloud1;
    public int cloud1Distance = 0;

    /**
     * Multiplies by the display density and truncates toward zero, e.g. 1369 dp at density 2.625
     * gives 3593.625, stored as 3593.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public boolean cloud1Animating = false;

    public final CloudDriftListener cloud1Listener = new CloudDriftListener(this, 0);
    public final CloudDriftListener cloud2Listener = new CloudDriftListener(this, 1);
    public final CloudDriftListener cloud3Listener = new CloudDriftListener(this, 2);
    public final CloudDriftListener cloud4Listener = new CloudDriftListener(this, 3);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_weather_scattered_clouds, container, false);

        cloud1 = (ImageView) rootView.findViewById(R.id.cloud1);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getContext() must return an Activity here, or the cast throws.
        Activity ctx = (Activity) getContext();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display width in pixels; cloud 2 and cloud 3 both end up using it as their travel
        // distance.
        screenWidth = displayMetrics.widthPixels;

        int cloud1Width = 1369;
        // Cloud 1 moves left by its own width in pixels, e.g. 2738 px at density 2.0, so its right
        // edge ends where its left edge started.
        cloud1Distance = dpToPx(getContext(), cloud1Width);

        ObjectAnimator swipeAnim1 = ObjectAnimator.ofFloat(cloud1, "translationX", -cloud1Distance);
        swipeAnim1.setDuration(60 * 1000);
        swipeAnim1.addListener(cloud1Listener);
        swipeAnim1.start();

        cloud2 = (ImageView) rootView.findViewById(R.id.cloud2);
        int cloud2Width = 1177;
        // The two dpToPx terms cancel, so cloud2Offset always equals screenWidth, e.g. 1080 on a
        // 1080 px wide screen, whatever cloud2Width is.
        cloud2Offset = dpToPx(getContext(), cloud2Width) - (dpToPx(getContext(), cloud2Width ) - screenWidth);
        ObjectAnimator swipeAnim2 = ObjectAnimator.ofFloat(cloud2, "translationX", -cloud2Offset);
        swipeAnim2.setDuration(80 * 1000);
        swipeAnim2.addListener(cloud2Listener);
        swipeAnim2.start();

        cloud3 = (ImageView) rootView.findViewById(R.id.cloud3);
        int cloud3Width = 1144;
        cloud3Distance = dpToPx(getContext(), cloud3Width) ;
        // Cloud 3 moves right by exactly screenWidth.
        ObjectAnimator swipeAnim3 = ObjectAnimator.ofFloat(cloud3, "translationX", screenWidth);
        swipeAnim3.setDuration(100 * 1000);
        swipeAnim3.addListener(cloud3Listener);
        swipeAnim3.start();

        cloud4 = (ImageView) rootView.findViewById(R.id.cloud4);
        int cloud4Width = 1719;
        cloud4Distance = dpToPx(getContext(), cloud4Width) ;
        // Cloud 4 moves right by its own width in pixels, e.g. 1719 dp at density 2.0 gives 3438
        // px.
        ObjectAnimator swipeAnim4 = ObjectAnimator.ofFloat(cloud4, "translationX", cloud4Distance);
        swipeAnim4.setDuration(100 * 1000);
        swipeAnim4.addListener(cloud4Listener);
        swipeAnim4.start();

        return rootView;
    }

    public ImageView cloud2;

    public int cloud2Offset = 0;
    public boolean cloud2Animating = false;

    public ImageView cloud3;

    public int cloud3Distance = 0;

    public boolean cloud3Animating = false;

    public ImageView cloud4;

    public int cloud4Distance = 0;

    public boolean cloud4Animating = false;
}
