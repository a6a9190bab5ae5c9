// Stand-in for TileView 2's ZoomPanLayout (not served): a ViewGroup over a base size shown at a scale, with scale limits, clamped scrolling, drags and taps; the scaling is plain.
package com.qozix.tileview.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Shows a base-size area at a scale. setScale clamps the scale between the mode's fit or fill
 * floor and maxScale, recomputes the scaled size, calls onScaleChanged, then lays out again and
 * clamps the scroll. The touch code turns drags and taps into the onDragStart, onDragEnd and onTap
 * hooks that subclasses override.
 */
public class ZoomPanLayout extends ViewGroup {
    public enum MinimumScaleMode {
        FIT, FILL, NONE
    }

    public int baseWidth;
    public int baseHeight;
    public int scaledWidth;
    public int scaledHeight;
    public float scale = 1.0F;
    public float minScale = 0.0F;
    public float maxScale = 1.0F;
    public MinimumScaleMode minimumScaleMode = MinimumScaleMode.FIT;
    public final int touchSlop;
    public float downX, downY, lastX, lastY;
    public boolean dragging;

    public ZoomPanLayout(Context context) {
        super(context);
        this.setWillNotDraw(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinimumScaleMode(MinimumScaleMode mode) {
        this.minimumScaleMode = mode;
    }

    /** The lowest scale allowed: the set minimum, raised to fit or fill the view by the mode. */
    public float getEffectiveMinScale() {
        if (this.baseWidth <= 0 || this.baseHeight <= 0 || this.getWidth() <= 0 || this.getHeight() <= 0) {
            return this.minScale;
        }
        float fitX = this.getWidth() / (float) this.baseWidth;
        float fitY = this.getHeight() / (float) this.baseHeight;
        switch (this.minimumScaleMode) {
            case FIT:
                return Math.max(this.minScale, Math.min(fitX, fitY));
            case FILL:
                return Math.max(this.minScale, Math.max(fitX, fitY));
            default:
                return this.minScale;
        }
    }

    public void setScale(float newScale) {
        float clamped = Math.max(this.getEffectiveMinScale(), Math.min(this.maxScale, newScale));
        this.scale = clamped;
        this.scaledWidth = scaled(this.baseWidth, clamped);
        this.scaledHeight = scaled(this.baseHeight, clamped);
        this.onScaleChanged(clamped);
        this.applySize();
        this.clampScroll();
    }

    /** Told after every scale change. */
    public void onScaleChanged(float newScale) {
    }

    public float getScale() {
        return this.scale;
    }

    public int getHalfWidth() {
        return scaled(this.getWidth(), 0.5F);
    }

    public int getHalfHeight() {
        return scaled(this.getHeight(), 0.5F);
    }

    /** Lays the layers out again for the current sizes. */
    public void applySize() {
        this.requestLayout();
        this.invalidate();
    }

    public void clampScroll() {
        this.scrollTo(this.getScrollX(), this.getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, this.scaledWidth - this.getWidth());
        int maxY = Math.max(0, this.scaledHeight - this.getHeight());
        super.scrollTo(Math.max(0, Math.min(maxX, x)), Math.max(0, Math.min(maxY, y)));
    }

    /** Scrolls so that the base-size point sits at the view's centre. */
    public void scrollToAndCenter(double x, double y) {
        this.scrollTo(scaled((int) x, this.scale) - this.getHalfWidth(), scaled((int) y, this.scale) - this.getHalfHeight());
    }

    public static int scaled(int base, float multiplier) {
        return (int) (0.5 + base * multiplier);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit limit depends on the view size.
        this.setScale(this.scale);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth = MeasureSpec.makeMeasureSpec(this.scaledWidth, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(this.scaledHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChildAt(i).measure(childWidth, childHeight);
        }
        this.setMeasuredDimension(resolveSize(this.scaledWidth, widthMeasureSpec), resolveSize(this.scaledHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /**
     * Only one-finger drags and taps are handled here. The library's ZoomPanLayout also zooms on
     * pinch and double tap and flings after a drag; none of that happens in this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = this.lastX = event.getX();
                this.downY = this.lastY = event.getY();
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging && Math.hypot(event.getX() - this.downX, event.getY() - this.downY) > this.touchSlop) {
                    this.dragging = true;
                    this.onDragStart();
                }
                if (this.dragging) {
                    this.scrollBy((int) (this.lastX - event.getX()), (int) (this.lastY - event.getY()));
                }
                this.lastX = event.getX();
                this.lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (this.dragging) {
                    this.dragging = false;
                    this.onDragEnd();
                } else {
                    // A tap, in base-size coordinates.
                    this.onTap((event.getX() + this.getScrollX()) / this.scale, (event.getY() + this.getScrollY()) / this.scale);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void onDragStart() {
    }

    public void onDragEnd() {
    }

    /** A tap at a base-size point. */
    public void onTap(float x, float y) {
    }
}
