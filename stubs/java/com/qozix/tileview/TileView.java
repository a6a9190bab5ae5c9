// Stand-in for TileView 2's TileView (not served): the metro scheme's ViewGroup with the obfuscated members MetroFragment inlines (a/d base size, g/r scaled size, x scale, y/G scale limits, c0 scaling layer, e0 markers, f0 callouts, a0 hotspots, P zoom-pan listeners); it draws no tiles.
package com.qozix.tileview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qozix.tileview.hotspots.HotSpot;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.util.ArrayList;

import stations.StationSelection;
import zoom.OverlayCallback;

public class TileView extends ZoomPanLayout {
    /** The hotspots, tapped from the last added down. */
    public static final class HotSpotManager {
        public final ArrayList<HotSpot> c = new ArrayList<>();
    }

    public int a;
    public int d;
    public int g;
    public int r;
    public float x = 1.0F;
    public float y = 0.0F;
    public float G = 1.0F;
    // Views added here keep base-size coordinates and are drawn at the scale.
    public final FrameLayout c0;
    public final u9.d_2 e0;
    public final u9.d_2 f0;
    public final HotSpotManager a0 = new HotSpotManager();
    public final ArrayList<OverlayCallback> P = new ArrayList<>();

    public TileView(Context context) {
        super(context);
        this.c0 = new FrameLayout(context);
        this.c0.setPivotX(0);
        this.c0.setPivotY(0);
        this.e0 = new u9.d_2(context);
        this.f0 = new u9.d_2(context);
        this.addView(this.c0);
        this.addView(this.e0);
        this.addView(this.f0);
    }

    /** Takes the base and scaled sizes set in a, d, g and r. */
    public final void h() {
        this.baseWidth = this.a;
        this.baseHeight = this.d;
        this.scaledWidth = this.g;
        this.scaledHeight = this.r;
        this.applySize();
    }

    /** Keeps the scroll inside the scaled map. */
    public final void i() {
        this.clampScroll();
    }

    @Override
    public void setScale(float newScale) {
        this.minScale = this.y;
        this.maxScale = this.G;
        super.setScale(newScale);
    }

    @Override
    public void onScaleChanged(float newScale) {
        this.x = newScale;
        this.g = this.scaledWidth;
        this.r = this.scaledHeight;
        this.c0.setScaleX(newScale);
        this.c0.setScaleY(newScale);
        this.e0.scale = newScale;
        this.f0.scale = newScale;
        for (OverlayCallback listener : new ArrayList<>(this.P)) {
            listener.onZoomChange(newScale);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The scaling layer is laid out at base size and scaled from its top-left corner.
        this.c0.measure(MeasureSpec.makeMeasureSpec(this.baseWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.baseHeight, MeasureSpec.EXACTLY));
    }

    // No tiles are drawn, so there is nothing to render while panning.
    public void setShouldRenderWhilePanning(boolean shouldRender) {
    }

    public final HotSpotManager getHotSpotManager() {
        return this.a0;
    }

    /** scrollToAndCenter. */
    public final void o(double x, double y) {
        this.scrollToAndCenter(x, y);
    }

    public final void centerOn(int x, int y) {
        this.scrollToAndCenter(x, y);
    }

    /** addCallout: the view at a base-size point, shifted by the anchors in its own size. */
    public final void n(View view, double x, double y, float anchorX, float anchorY) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        this.f0.addAt(view, x, y, anchorX, anchorY);
    }

    public final void showPopup(View view, double x, double y, float anchorX, float anchorY) {
        this.n(view, x, y, anchorX, anchorY);
    }

    /** slideToAndCenterWithScale, without the animation. */
    public final void p(double x, double y, float newScale) {
        for (OverlayCallback listener : new ArrayList<>(this.P)) {
            listener.onZoomStart(this.scale);
        }
        this.setScale(newScale);
        this.scrollToAndCenter(x, y);
        for (OverlayCallback listener : new ArrayList<>(this.P)) {
            listener.onZoomEnd(this.scale);
        }
    }

    @Override
    public void onDragStart() {
        for (OverlayCallback listener : new ArrayList<>(this.P)) {
            listener.onDragStart();
        }
    }

    @Override
    public void onDragEnd() {
        for (OverlayCallback listener : new ArrayList<>(this.P)) {
            listener.onDragEnd();
            listener.onIdle();
        }
    }

    /** The last added hotspot holding the point gets the tap. */
    @Override
    public void onTap(float tapX, float tapY) {
        for (int i = this.a0.c.size() - 1; i >= 0; i--) {
            HotSpot spot = this.a0.c.get(i);
            if (spot.contains((int) tapX, (int) tapY)) {
                if (spot.d != null) {
                    spot.d.onStationSelected(new StationSelection(spot.a, tapX, tapY));
                }
                return;
            }
        }
    }
}
