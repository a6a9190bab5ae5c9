// Stand-in for two R8-merged helpers (Play Billing's bundled element check d, TileView's scale p); neither library is served.
package t6;

public final class g_2 {
    /** Checks that the first count elements are not null. */
    public static void d(int count, Object[] items) {
        for (int index = 0; index < count; index++) {
            if (items[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }
    }

    /** A base-scale pixel value at the given scale. */
    public static float p(int pixels, float scale) {
        return pixels * scale;
    }
}
