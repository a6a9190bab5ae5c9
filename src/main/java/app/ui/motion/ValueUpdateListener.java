/*
 * Forwards each animation frame's float value, together with a fixed amount set at construction,
 * to a ProgressTarget.
 */
package app.ui.motion;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressTarget callback;
    /**
     * Passed unchanged as the second argument on every update.
     */
    public final float amount;

    public ValueUpdateListener(ProgressTarget progressTarget, float f) {
        this.callback = progressTarget;
        this.amount = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        float amount = (Float) animation.getAnimatedValue();

        this.callback.onValueUpdate(amount, this.amount);
    }
}
