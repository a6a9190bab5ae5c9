/*
 * Drives the intro activity's two-page pager. Page 0 is the intro slide, or a blank Fragment once
 * MainIntroActivity.introStopped is set, and page 1 is the tab bar.
 */
package com.dordafen.travel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class SectionsPagerAdapter extends FragmentPagerAdapter {
    public final MainIntroActivity activity;

    public SectionsPagerAdapter(MainIntroActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            if (MainIntroActivity.introStopped) {
                return new Fragment();
            } else {
                Fragment fragment = new MainIntroActivity.IntroSlideFragment();
                Bundle args = new Bundle();
                args.putInt("section_number", position);
                args.putInt("section_count", 2);
                fragment.setArguments(args);
                return fragment;
            }
        } else {
            // Each call makes a fresh TabBarFragment and stores it on the activity, so the
            // activity's field points to the last one this adapter created.
            this.activity.tabBarFragment = new TabBarFragment();
            return this.activity.tabBarFragment;
        }
    }
}
