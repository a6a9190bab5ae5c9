/*
 * Runs the intro's tile flip animation as a Runnable that reposts itself on the host fragment's
 * handler every 1500 ms. A step counter from 0 to 29 picks a tile through the host's shared
 * imageOrder array. Each step starts one 700 ms rotationY animation. After step 29 the counter
 * wraps to 0 and imageOrder is shuffled in place.
 */
package com.dordafen.travel;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.Random;

public final class IntroAnimationTask implements Runnable {
    public final MainIntroActivity.IntroSlideFragment host;
    public int step;

    public IntroAnimationTask(MainIntroActivity.IntroSlideFragment host) {
        this.host = host;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (MainIntroActivity.introStopped) {
            // Returning without reposting ends the loop once the intro is stopped.
            return;
        }
        Log.d("intro", "intro");
        Float yFrom = Float.valueOf(0.0f);
        Float yTo = Float.valueOf(-90.0f);
        int imageIndex = this.step;
        MainIntroActivity.IntroSlideFragment host = this.host;
        // the first 15 steps flip images away, the next 15 flip them back in
        if (imageIndex < 15) {
            imageIndex = host.imageOrder[imageIndex];
        } else {
            yFrom = Float.valueOf(90.0f);
            yTo = Float.valueOf(0.0f);
            // Steps 15 to 29 reuse the same order, so step 17 turns tile imageOrder[2] from 90
            // back to 0 degrees.
            imageIndex = host.imageOrder[imageIndex - 15];
        }
        // The tile is found by resource name, so index 3 looks up the id "limg3"; every imageOrder
        // value must match an existing limg id.
        LinearLayout imgViewMine = (LinearLayout) host.rootView.findViewById(host.getResources().getIdentifier("limg" + imageIndex, "id", host.rootView.getContext().getPackageName()));
        imgViewMine.bringToFront();
        ObjectAnimator anim = ObjectAnimator.ofFloat(imgViewMine, "rotationY", yFrom.floatValue(), yTo.floatValue());
        anim.setDuration(700L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        int nextStep = this.step + 1;
        this.step = nextStep;
        if (nextStep >= 30) {
            // full cycle done: restart and shuffle the image order
            this.step = 0;
            Random rnd = new Random();
            int[] order = host.imageOrder;
            // Fisher-Yates shuffle: each position from the end swaps with a random position at or
            // before it.
            for (int last = order.length - 1; last > 0; last--) {
                int index = rnd.nextInt(last + 1);
                int swap = order[index];
                order[index] = order[last];
                order[last] = swap;
            }
        }
        host.handler.postDelayed(this, 1500L);
    }
}
