/*
 * Gates all swiping of a ViewPager on one pagingEnabled flag, which starts false; while it is
 * false the pager reports no horizontal scroll and neither intercepts nor handles touches.
 */
package com.dordafen.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DeactivatedViewPager extends ViewPager {
	public DeactivatedViewPager(Context baseContext, AttributeSet attr) {
		super(baseContext, attr);
	}

	public boolean pagingEnabled = false;

	@Override
	public final boolean canScrollHorizontally(int direction) {
		return pagingEnabled;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// Short-circuiting skips the super call when paging is disabled, so touches pass on to
		// child views.
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}
}
