// Stand-in for TileView 2's MarkerLayout under its R8 name (not served): places each child at its base-size point times the scale, shifted by the anchors d (x) and g (y) in child sizes.
package u9;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class d_2 extends ViewGroup {
    public float d = -0.5F;
    public float g = -1.0F;
    public float scale = 1.0F;

    public d_2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.measureChildren(unspecified, unspecified);
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (!(child.getLayoutParams() instanceof b_2)) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                continue;
            }
            b_2 params = (b_2) child.getLayoutParams();
            float anchorX = params.anchorX != null ? params.anchorX : this.d;
            float anchorY = params.anchorY != null ? params.anchorY : this.g;
            int left = (int) (params.x * this.scale + anchorX * child.getMeasuredWidth());
            int top = (int) (params.y * this.scale + anchorY * child.getMeasuredHeight());
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** Adds a child at a base-size point; null anchors take the layout's. */
    public void addAt(View view, double x, double y, Float anchorX, Float anchorY) {
        b_2 params = new b_2(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y);
        params.anchorX = anchorX;
        params.anchorY = anchorY;
        this.addView(view, params);
    }
}
