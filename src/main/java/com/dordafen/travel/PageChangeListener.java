/*
 * Reacts to page changes for two pagers: the intro pager (kind 0) and the tab bar pager (any other
 * kind), with owner cast to the matching class. For the tab bar, onPageSelected tells the fragment
 * which tab was left and which was entered. When tab 1 is reached, it also posts an ActionEvent
 * "location" on the default EventBus. For the intro, onPageScrollStateChanged watches the static
 * MainIntroActivity.viewPager.
 */
package com.dordafen.travel;

import androidx.viewpager.widget.ViewPager;
import org.greenrobot.eventbus.EventBus;
import android.os.Handler;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    // 0: intro pager, otherwise the tab bar pager
    public final int kind;
    public final Object owner;

    public PageChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                return;
            default:
                TabBarFragment tabBarFragment = (TabBarFragment) this.owner;
                // Reselecting the current tab is ignored. Otherwise onTabLeft runs with the old
                // index before selectedTab changes, then onTabEntered runs with the new index.
                if (tabBarFragment.selectedTab != position) {
                    tabBarFragment.onTabLeft(tabBarFragment.selectedTab);
                    tabBarFragment.selectedTab = position;
                    tabBarFragment.onTabEntered(position);
                    if (position == 1) {
                        EventBus.getDefault().post(new ActionEvent("location"));
                    }
                }
                return;
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 0:
                int currentItem = MainIntroActivity.viewPager.getCurrentItem();
                // once the pager settles beyond the first page, the intro stops
                if (state == 0 && currentItem > 0 && !MainIntroActivity.introStopped) {
                    MainIntroActivity.viewPager.setCurrentItem(1, true);
                    // Setting introStopped makes this block run only once and stops
                    // IntroAnimationTask from reposting itself.
                    MainIntroActivity.introStopped = true;
                    ((MainIntroActivity) this.owner).onIntroStopped();
                    new Handler().postDelayed(new ActionRunnable(2, this), 300L);
                }
                return;
            default:
                return;
        }
    }
}
