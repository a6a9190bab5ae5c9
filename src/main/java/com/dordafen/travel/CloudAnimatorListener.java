/*
 * Keeps the weather fragments' images drifting back and forth. When a pass ends, it flips the
 * owning fragment's movingRight flag and starts a new translationX animation toward plus or minus
 * that fragment's distance, attaching the fragment's own listener again so the cycle continues.
 * `kind` picks the fragment type and its timing: 0 for broken clouds (90 s), 1 for clouds, 2 for
 * fog, and any other value for a single cloud (80 s each).
 */
package com.dordafen.travel;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class CloudAnimatorListener implements Animator.AnimatorListener {
    public final androidx.fragment.app.Fragment target;
    public final int kind;

    public CloudAnimatorListener(int kind, androidx.fragment.app.Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    // Reverses the drift direction and starts the next pass when one finishes
    @Override
    public final void onAnimationEnd(Animator animator) {
        // Each cast must match the kind given to the constructor, otherwise a ClassCastException
        // is thrown.
        switch (kind) {
            case 1:
                CloudsFragment cloudsFragment = (CloudsFragment) target;
                cloudsFragment.movingRight = !cloudsFragment.movingRight;
                // Each later pass starts from the opposite edge. For example, it goes from -d to
                // +d, which covers twice the first pass's distance in the given time.
                ObjectAnimator cloudsAnimation = ObjectAnimator.ofFloat(cloudsFragment.cloudImage, "translationX", new float[]{(float) (cloudsFragment.movingRight ? cloudsFragment.travelDistance : -cloudsFragment.travelDistance)});
                cloudsAnimation.addListener(cloudsFragment.animatorListener);
                cloudsAnimation.setDuration(80000);
                cloudsAnimation.start();
                break;
            case 2:
                FogFragment fogFragment = (FogFragment) target;
                fogFragment.movingRight = !fogFragment.movingRight;
                ObjectAnimator fogAnimation = ObjectAnimator.ofFloat(fogFragment.fogView, "translationX", new float[]{fogFragment.movingRight ? fogFragment.fogWidth : -fogFragment.fogWidth});
                fogAnimation.addListener(fogFragment.animatorListener);
                fogAnimation.setDuration(80000);
                fogAnimation.start();
                break;
            case 0:
                BrokenCloudsFragment brokenCloudsFragment = (BrokenCloudsFragment) target;
                brokenCloudsFragment.movingRight = !brokenCloudsFragment.movingRight;
                ObjectAnimator brokenCloudsAnimation = ObjectAnimator.ofFloat(brokenCloudsFragment.cloudImage, "translationX", new float[]{(float) (brokenCloudsFragment.movingRight ? brokenCloudsFragment.travelDistance : -brokenCloudsFragment.travelDistance)});
                brokenCloudsAnimation.addListener(brokenCloudsFragment.animatorListener);
                brokenCloudsAnimation.setDuration(90000);
                brokenCloudsAnimation.start();
                break;
            default:
                CloudFragment cloudFragment = (CloudFragment) target;
                cloudFragment.movingRight = !cloudFragment.movingRight;
                ObjectAnimator cloudAnimation = ObjectAnimator.ofFloat(cloudFragment.cloudView, "translationX", new float[]{cloudFragment.movingRight ? (float) cloudFragment.cloudWidth : (float) (-cloudFragment.cloudWidth)});
                cloudAnimation.addListener(cloudFragment.animatorListener);
                cloudAnimation.setDuration(80000);
                cloudAnimation.start();
        }
    }
}
