/*
 * Easing curve that ignores the current value and rescales progress linearly, so the output never
 * falls below 0.4.
 */
package app.ui.motion;

import android.view.animation.LinearInterpolator;

import easing.EasingCurve;
import motion.MotionUtils;

public final class DimmedEasing extends EasingCurve {
    /**
     * For example, progress 0.5 gives 0.5 × 0.6 + 0.4 = 0.7.
     */
    @Override
    public final float interpolate(float progress, float currentValue) {
        LinearInterpolator interpolator1 = MotionUtils.linearInterpolator;

        // Maps progress from [0, 1] onto [0.4, 1.0]
        return ((progress * 0.6F) + 0.4F);
    }
}
