package com.dordafen.metro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o0_2;

public final class IntroPagerAdapter extends o0_2 {

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int idx) {
        // Two fixed pages: a blank Fragment, then the TabBarFragment.
        switch (idx) {
            case 0: return new Fragment();
            default: return new TabBarFragment();

        }
    }

    protected IntroPagerAdapter() {
        super(null);
    }
}
