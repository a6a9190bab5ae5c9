package com.dordafen.travel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.o0_2;

public final class AppEvent extends o0_2 {
    public final MainIntroActivity activity;

    public AppEvent(MainIntroActivity activity, k0_2 fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int c() {
        return 2;
    }

    /**
     * Page 0 is the intro, or a blank Fragment when skipIntro is set. Any other position builds a
     * new TabBarFragment and stores it on the activity, replacing the earlier reference each time.
     */
    @Override
    public final Fragment h(int position) {
        if (position == 0) {
            if (MainIntroActivity.skipIntro) {
                return new Fragment();
            } else {
                Fragment fragment = new MainIntroActivity.IntroPageFragment();
                Bundle args = new Bundle();
                args.putInt("section_number", position);
                args.putInt("section_count", 2);
                fragment.Y(args);
                return fragment;
            }
        } else {
            this.activity.tabBarFragment = new TabBarFragment();
            return this.activity.tabBarFragment;
        }
    }
}
