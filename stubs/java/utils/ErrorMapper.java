// Stand-in for TileView 2's FloatMathHelper.scale under the name MetroFragment uses (not served).
package utils;

public final class ErrorMapper {
    public static int scale(int base, float multiplier) {
        return (int) (0.5 + base * multiplier);
    }
}
