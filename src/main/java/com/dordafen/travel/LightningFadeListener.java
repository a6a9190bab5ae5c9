/*
 * Handles the second half of a lightning flash: when a fade-in ends, it fades the same bolt back
 * out. Index 0 selects lightning1View, and any other index selects lightning2View.
 */
package com.dordafen.travel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;


public final class LightningFadeListener extends AnimatorListenerAdapter {
  public final ThunderstormFragment fragment;
  public final int index;

  public LightningFadeListener(ThunderstormFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    int index = this.index;
    ThunderstormFragment fragment = this.fragment;
    switch (index) {
      case 0: {
        final ImageView imageView = fragment.lightning1View;
        // The fade-out runs 300 ms for the first bolt and 350 ms for the second. Each hands off to
        // an AnimationEndListener built with this listener.
        imageView.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimationEndListener(3, this));
        break;
      }
      default: {
        ImageView imageView = fragment.lightning2View;
        imageView.animate()
                .alpha(0f)
                .setDuration(350)
                .setListener(new AnimationEndListener(4, this));
        break;
      }
    }
  }
}
