package com.dordafen.metro;

import android.os.Bundle;

public final class SectionsPagerAdapter extends androidx.fragment.app.o0_2 {

    @Override
    public int c() {
        // A list size is never negative, so this returns sectionList.size().
        final int s = AppState.sectionList.size();
        return s < 0 ? 0 : s;
    }

    @Override
    public int d() { return -2; }

    @Override
    public androidx.fragment.app.q h(int position) {

        // Every page gets a new fragment, with its position stored under "section_number".
        final androidx.fragment.app.q fragment = new SlideDownView.DiagramFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        fragment.Y(args);
        return fragment;

    }

    protected SectionsPagerAdapter() {
        super(null);
    }

}
