/*
 * Supplies one image page per entry of InfoFragment's shared static image array, and gives each
 * page its position under "section_number" so the page can look up its own entry.
 */
package com.dordafen.metro;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ImagePagerAdapter extends FragmentPagerAdapter {


    @Override
    public int getCount() {
        // Read on every call, so the count follows whichever array InfoFragment stored last.
        return InfoFragment.imgInfo.length();
    }


    @Override
    public Fragment getItem(final int idx) {
        Fragment result = new InfoFragment.ImagePageFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", idx);
        result.setArguments(args);
        return result;
    }

    public ImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
