/*
 * Fixed two-page intro pager: position 0 is a blank fragment and every other position yields a new
 * TabBarFragment.
 */
package com.dordafen.metro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class IntroPagerAdapter extends FragmentPagerAdapter {

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int idx) {
        switch (idx) {
            case 0: return new Fragment();
            default: return new TabBarFragment();

        }
    }

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
