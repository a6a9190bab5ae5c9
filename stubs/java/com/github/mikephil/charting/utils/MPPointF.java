// Stand-in for MPAndroidChart's MPPointF (not served): a point offset in pixels.
package com.github.mikephil.charting.utils;

public final class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
