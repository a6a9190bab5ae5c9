/*
 * ViewPager that reports each change of its scroll position to a PagerScrollListener, passing only
 * the horizontal offset.
 */
package com.dordafen.metro;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

@SuppressWarnings("unused")
public class MyPager extends ViewPager {

    public PagerScrollListener scrollListener = null;
    public int scrollX;
	public int scrollY;


    public MyPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void scrollTo(final int x, final int y) {

        super.scrollTo(x, y);

        // scrollX and scrollY hold the last position seen, so repeated calls with the same
        // position notify nothing; for example, scrollTo(480, 0) twice notifies once.
        if ((this.scrollX != x) || (this.scrollY != y)) {
            this.scrollX = x;
            this.scrollY = y;

            invalidate();
            scrollListener.onScrollChange(scrollX);

            // If no scrollbars were awakened, a redraw is still scheduled for the next animation
            // frame.
            if (!this.awakenScrollBars()) {
                postInvalidateOnAnimation();
            }
        }
    }
    
    public void setCustomScrollChangeListener(final PagerScrollListener listener) {
        scrollListener = listener;
    }

}
