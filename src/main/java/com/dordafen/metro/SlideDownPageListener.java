/*
 * Reacts to a page change between route alternatives by storing the new page as
 * MetroState.selectedIndex and, 300 ms later, running a PageSelectTask. Mode 0 passes task code 2
 * and any other mode passes 3; scroll callbacks are ignored.
 */
package com.dordafen.metro;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

public final class SlideDownPageListener implements ViewPager.OnPageChangeListener {
    public final int mode;
    public final SlideDownView slideView;

    public  SlideDownPageListener(SlideDownView view, int mode) {
        super();
        this.mode = mode;
        slideView = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int idx) {
        switch(mode) {
            case 0: {
                // Skipped while the slide view's updatingSelection is set, and when the index is
                // already selected, so an already selected index schedules nothing.
                if (!this.slideView.updatingSelection && MetroState.selectedIndex != idx) {
                    MetroState.selectedIndex = idx;
                    int delay = 300;
                    new Handler().postDelayed(new PageSelectTask(this, idx, 2), (long) delay);
                }
                break;
            }
            default: {
                if (!this.slideView.updatingSelection && MetroState.selectedIndex != idx) {
                    MetroState.selectedIndex = idx;
                    int delay = 300;
                    new Handler().postDelayed(new PageSelectTask(this, idx, 3), (long) delay);
                }
                break;
            }
        }
    }
}
