// Stand-in for TileView 2's FloatMathHelper (not served): scale multiplies and rounds to the nearest int.
package com.qozix.tileview.geom;

public final class FloatMathHelper {
    public static int scale(int base, float multiplier) {
        return (int) (0.5 + base * multiplier);
    }
}
