// Stand-in for TileView 2's FloatMathHelper.scale under its R8 name (not served).
package h7;

public final class b_2 {
    public static int n(int base, float multiplier) {
        return (int) (0.5 + base * multiplier);
    }
}
