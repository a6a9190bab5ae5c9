/*
 * Page-change listener with two roles chosen by kind. With kind 0 it watches MainIntroActivity's
 * static intro pager; with any other kind the target must be a TabBarFragment whose tabs it pauses
 * and resumes. Scroll offsets are ignored in both roles.
 */
package com.dordafen.metro;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

public final class MainPageListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    public MainPageListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(final int idx) {
        switch (kind) {
            case 0: return;
            default: {
                TabBarFragment fragment = (TabBarFragment) target;

                // Only a real change of tab pauses the old one, records the new index and resumes
                // the new one, so reselecting the same page does nothing; landing on tab 1 also
                // posts a location event.
                int oldSelectedTab = fragment.currentTab;
                if (oldSelectedTab != idx) {
                    fragment.pauseTab(oldSelectedTab);
                    fragment.currentTab = idx;
                    fragment.resumeTab(idx);

                    if (fragment.currentTab == 1) {
                        EventPoster.post("location", EventBus.getDefault());
                    }

                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 0: {
                {
                    final int idx = MainIntroActivity.viewPager.getCurrentItem();
                    if (state == ViewPager.SCROLL_STATE_IDLE) {

                        // pageSwitched makes this run once: the first time the pager settles past
                        // page 0, it is snapped to page 1 and a DelayedTask with code 15 is
                        // scheduled 300 ms later.
                        if (idx > 0) {
                            if(!MainIntroActivity.pageSwitched) {

                                MainIntroActivity.viewPager.setCurrentItem(1, true);
                                MainIntroActivity.pageSwitched = true;

                                int delay = 300;
                                new Handler().postDelayed(new app.core.DelayedTask(15, this), (long) delay);
                             }

                        }

                    }

                    break;
                }
            }
            default: return;
        }
    }
}
