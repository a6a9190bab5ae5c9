// Stand-in for TileView 2's MarkerLayout under the name SchemeActivity uses (not served): anchorX/anchorY are the default anchors.
package markers;

import android.content.Context;

public final class MarkerLayer extends u9.d_2 {
    public float anchorX = -0.5F;
    public float anchorY = -1.0F;

    public MarkerLayer(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.d = this.anchorX;
        this.g = this.anchorY;
        super.onLayout(changed, l, t, r, b);
    }
}
