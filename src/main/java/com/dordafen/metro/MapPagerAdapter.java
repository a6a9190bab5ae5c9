/*
 * Builds one RouteFragment page per entry in MetroState.sectionList, passing each page its index
 * and whether the pages belong to the map view.
 */
package com.dordafen.metro;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class MapPagerAdapter extends FragmentPagerAdapter {
    public final boolean showMap;

    public MapPagerAdapter(FragmentManager fm, boolean showMap) {
        super(fm);
        this.showMap = showMap;
    }

    @Override
    public int getCount() {
        int count = MetroState.sectionList.size();
        if (count < 1) return 0;
        return count;
    }

    @Override public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and recreate every page on
        // notifyDataSetChanged, so the pages follow a changed route list.
        return POSITION_NONE;
    }


    @Override
    public Fragment getItem(final int idx) {
        SlideDownView.RouteFragment fragment = new SlideDownView.RouteFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", idx);
        args.putBoolean("ismap", this.showMap);
        fragment.setArguments(args);
        return fragment;
    }

}
