// Stand-in for Material's motion utilities (not in the served Material 1.2.1): the shared linear interpolator.
package motion;

import android.view.animation.LinearInterpolator;

public final class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
}
