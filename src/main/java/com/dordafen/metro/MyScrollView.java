/*
 * ScrollView that records the vertical delta of each scroll step in overScrollBy, which the
 * framework follows with onOverScrolled carrying the clamp flags. When a step hits an edge while
 * overscroll is enabled and a listener is set, the recorded delta decides whether the event is
 * posted. A MetroTouchListener is attached at construction.
 */
package com.dordafen.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link ScrollView} that posts "closeHandle" when it is overscrolled by more than 10 pixels.
 */
public class MyScrollView extends ScrollView {

    public OverScrollListener overScrollListener;
    /**
     * Last deltaY passed to overScrollBy; it is positive when the scroll moves toward the bottom.
     */
    public int overScrolledY;
    public boolean overScrollEnabled;

    public MyScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new MetroTouchListener(2, this));
    }

    public OverScrollListener getOnOverScrolledListener() {
        return overScrollListener;
    }

    @Override
    public final void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // The listener is only checked for null here; it is not called.
        if (overScrollEnabled && overScrollListener != null) {
            if (clampedX || clampedY) {
                // Only the Y delta counts, even on an X clamp. A step of 15 past the bottom posts
                // the event; a step of 10, or a pull of -15 at the top, does not.
                if (overScrolledY > 10) {
                    EventPoster.post("closeHandle", EventBus.getDefault());
                }
            }
        }
    }

    @Override
    public final void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final boolean overScrollBy(final int deltaX, final int deltaY, final int scrollX, final int scrollY, final int scrollRangeX,
                                final int scrollRangeY, final int maxOverScrollX, final int maxOverScrollY,
                                final boolean isTouchEvent) {
        overScrolledY = deltaY;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    public void setOnOverScrolledListener(final OverScrollListener listener) {
        overScrollListener = listener;
    }

    public void setOnScrollChangedListener(final ScrollChangedListener listener) {
    }

}
