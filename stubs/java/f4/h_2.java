// Stand-in for Mobile Ads' AdSize (R8 name): i is the 320x50 banner, j the 320x100 large banner.
package f4;

public final class h_2 {
    public static final h_2 i = new h_2(320, 50);
    public static final h_2 j = new h_2(320, 100);

    public final int width;
    public final int height;

    public h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
