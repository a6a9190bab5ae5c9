package com.dordafen.travel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

/**
 * The app's animator listeners, picked by kind: 3 and 4 end a lightning flash (lightning1 and
 * lightning2) and schedule the next one.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    // the listener's owner (ActionRunnable kinds 12 and up read it as target)
    public final Object target;

    public AnimationEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 3:
            case 4: {
                ThunderstormFragment fragment = ((LightningFadeListener) this.target).fragment;
                int index = this.kind == 3 ? 0 : 1;
                (index == 0 ? fragment.lightning1View : fragment.lightning2View).setVisibility(View.GONE);
                // the storm goes on while the screen shows: the next flash of this bolt follows
                if (fragment.isResumed()) {
                    new Handler().postDelayed(new LightningRunnable(fragment, index), index == 0 ? 3000 : 4500);
                }
                return;
            }
            default:
                return;
        }
    }
}
