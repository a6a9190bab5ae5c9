// Stand-in for Material's active-indicator easing base (not in the served Material 1.2.1).
package easing;

public abstract class EasingCurve {
    public abstract float interpolate(float progress, float currentValue);
}
