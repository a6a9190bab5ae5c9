/*
 * Serves as the home-tab gallery adapter, with one TabPhotoFragment per entry of
 * TabMainFragment.imageArray and its position passed as "section_number". The count reads that
 * static on every call, so it must be assigned before the pager asks; TabMainFragment creates this
 * adapter after loadData.
 */
package com.dordafen.travel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class TabPhotoPagerAdapter extends FragmentPagerAdapter {
    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = new TabMainFragment.TabPhotoFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getCount() {
        return TabMainFragment.imageArray.length();
    }

    protected TabPhotoPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
