/*
 * Keeps four cloud views drifting back and forth: when one cloud's animator ends, the listener for
 * that index flips the cloud's direction flag in the fragment and starts a new translationX
 * animator toward the opposite end. The new animator gets the listener the fragment stores for
 * that cloud, so the loop keeps going as long as those fields hold listeners of the matching
 * index.
 */
package com.dordafen.travel;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class CloudDriftListener implements Animator.AnimatorListener {
    public final CloudsWeatherFragment fragment;
    /**
     * 0, 1 and 2 select clouds 1 to 3; any other value drives cloud 4.
     */
    public final int index;

    public CloudDriftListener(CloudsWeatherFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator objectAnimator;
        switch (index) {
            case 0:
                // Example: with cloud1Animating false, the flip makes it true and cloud 1 moves to
                // screenWidth over 60 s; the next end flips it back and sends it to
                // -cloud1Distance.
                fragment.cloud1Animating = !fragment.cloud1Animating;
                objectAnimator = ObjectAnimator.ofFloat(fragment.cloud1, "translationX", fragment.cloud1Animating ? fragment.screenWidth : -fragment.cloud1Distance);
                objectAnimator.addListener(fragment.cloud1Listener);
                objectAnimator.setDuration(60000);
                objectAnimator.start();
                break;
            case 1:
                fragment.cloud2Animating = !fragment.cloud2Animating;
                // Cloud 2 swings between +cloud2Offset and -cloud2Offset, 80 s per leg.
                objectAnimator = ObjectAnimator.ofFloat(fragment.cloud2, "translationX", fragment.cloud2Animating ? fragment.cloud2Offset : -fragment.cloud2Offset);
                objectAnimator.addListener(fragment.cloud2Listener);
                objectAnimator.setDuration(80000);
                objectAnimator.start();
                break;
            case 2:
                fragment.cloud3Animating = !fragment.cloud3Animating;
                objectAnimator = ObjectAnimator.ofFloat(fragment.cloud3, "translationX", fragment.cloud3Animating ? -fragment.cloud3Distance : fragment.screenWidth);
                objectAnimator.addListener(fragment.cloud3Listener);
                objectAnimator.setDuration(100000);
                objectAnimator.start();
                break;
            default:
                fragment.cloud4Animating = !fragment.cloud4Animating;
                // Cloud 4 alternates between screenWidth - cloud4Distance and cloud4Distance, 100
                // s per leg.
                objectAnimator = ObjectAnimator.ofFloat(fragment.cloud4, "translationX", fragment.cloud4Animating ? fragment.screenWidth - fragment.cloud4Distance : fragment.cloud4Distance);
                objectAnimator.addListener(fragment.cloud4Listener);
                objectAnimator.setDuration(100000);
                objectAnimator.start();
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
