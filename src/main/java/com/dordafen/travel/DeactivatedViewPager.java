/*
 * A ViewPager whose swiping stays off until setPagingEnabled(true) is called. While off, it
 * neither consumes nor intercepts touches, so its children still receive them, and it reports that
 * it cannot scroll horizontally in either direction.
 */
package com.dordafen.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DeactivatedViewPager extends ViewPager {
    public boolean pagingEnabled;

    public DeactivatedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return this.pagingEnabled;
    }
}
