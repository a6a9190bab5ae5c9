// Stand-in for MPAndroidChart's MPPointF (obfuscated name r3.c_2): a point offset in pixels.
package r3;

public final class c_2 {
    public float x;
    public float y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
