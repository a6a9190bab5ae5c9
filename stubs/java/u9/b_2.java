// Stand-in for TileView 2's MarkerLayout.LayoutParams under its R8 name (not served): a child at a base-size point, with its own anchors when given.
package u9;

import android.view.ViewGroup;

public final class b_2 extends ViewGroup.LayoutParams {
    public final double x;
    public final double y;
    public Float anchorX;
    public Float anchorY;

    public b_2(int width, int height, double x, double y) {
        super(width, height);
        this.x = x;
        this.y = y;
    }
}
