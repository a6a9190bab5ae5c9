/*
 * Creates one DiagramFragment per entry in MetroState.sectionList and passes its position as
 * "section_number". getItemPosition returns POSITION_NONE, so after notifyDataSetChanged the pager
 * recreates every page instead of keeping existing ones.
 */
package com.dordafen.metro;

import android.os.Bundle;

public final class SectionsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    @Override
    public int getCount() {
        final int s = MetroState.sectionList.size();
        return s < 0 ? 0 : s;
    }

    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {

        final androidx.fragment.app.Fragment fragment = new SlideDownView.DiagramFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        fragment.setArguments(args);
        return fragment;

    }

    public SectionsPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

}
