// Stand-in for TileView 2's FloatMathHelper.scale under the name SchemeActivity uses (not served).
package scaling;

public final class ScaleMath {
    public static int scaled(int base, float multiplier) {
        return (int) (0.5 + base * multiplier);
    }
}
