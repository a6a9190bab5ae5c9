package com.dordafen.travel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.o0_2;

/**
 * Each position becomes a TabPhotoFragment that receives it as "section_number".
 */
public final class OverScrollHandler extends o0_2 {
    @Override
    public final Fragment h(int position) {
        Fragment fragment = new TabMainFragment.TabPhotoFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        fragment.Y(args);
        return fragment;
    }

    /**
     * Reads the static imageArray, so loadData must have run before the pager asks.
     */
    @Override
    public final int c() {
        return TabMainFragment.imageArray.length();
    }

    protected OverScrollHandler(k0_2 fragmentManager) {
        super(fragmentManager);
    }
}
