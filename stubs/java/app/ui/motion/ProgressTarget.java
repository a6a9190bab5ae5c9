// Stand-in for Material's navigation item view (not in the served Material 1.2.1): takes the indicator progress.
package app.ui.motion;

public interface ProgressTarget {
    void onValueUpdate(float value, float amount);
}
