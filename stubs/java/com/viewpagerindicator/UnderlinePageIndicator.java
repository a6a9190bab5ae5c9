// Stand-in for ViewPagerIndicator's UnderlinePageIndicator (not served): draws a line under the share of its width that the pager's current page takes.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws a bar one page-width wide under the pager's current page, sliding with the scroll offset.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean fades = true;
    public ViewPager viewPager;
    public int currentPage;
    public float positionOffset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(0xFF33B5E5);
    }

    /**
     * The flag only triggers a redraw, because onDraw never reads it, so the line never fades. The
     * library's indicator fades it out after a delay when fades is set.
     */
    public void setFades(boolean fades) {
        this.fades = fades;
        this.invalidate();
    }

    public void setSelectedColor(int color) {
        this.paint.setColor(color);
        this.invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = pager;
        this.currentPage = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return;
        }
        int count = this.viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / (float) count;
        float left = this.getPaddingLeft() + pageWidth * (this.currentPage + this.positionOffset);
        canvas.drawRect(left, this.getPaddingTop(), left + pageWidth, this.getHeight() - this.getPaddingBottom(), this.paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPage = position;
        this.positionOffset = positionOffset;
        this.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        this.positionOffset = 0;
        this.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
