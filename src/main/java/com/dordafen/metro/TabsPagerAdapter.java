/*
 * Builds the fragments for a tab pager in one of two layouts chosen by variant. Variant 0 gives
 * four tabs from this package, and any other value gives five tabs from com.dordafen.travel.
 * getCount reports the matching number. An index outside the handled range gets a blank Fragment,
 * so the pager still receives a page.
 */
package com.dordafen.metro;

import com.dordafen.travel.ArRadarFragment;
import com.dordafen.travel.FavoritesFragment;
import com.dordafen.travel.SearchFragment;
import com.dordafen.travel.TabMainFragment;
import com.dordafen.travel.TabMap;

public final class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final int variant;

    public TabsPagerAdapter(final androidx.fragment.app.FragmentManager fm, final int variant) {
        super(fm);
        this.variant = variant;
    }

    @Override public final androidx.fragment.app.Fragment getItem(final int i) {

        switch (variant) {
            case 0:
                if (i == 0) {
                    return new MetroFragment();
                } else if (i == 1) {
                    return new MetroMapFragment();
                } else if (i == 2) {
                    return new InfoFragment();
                } else if (i == 3) {
                    return new ArFragment();
                }
                // Fallback for an index above 3; while getCount returns 4, the pager does not ask
                // for one.
                return new androidx.fragment.app.Fragment();

            default:
                if (i == 0) {
                    return new TabMainFragment();
                } else if (i == 1) {
                    return new TabMap();
                } else if (i == 2) {
                    return new SearchFragment();
                } else if (i == 3) {
                    return new FavoritesFragment();
                } else if (i == 4) {
                    return new ArRadarFragment();
                }
                // Fallback for an index above 4, matching the count of 5 reported for non-zero
                // variants.
                return new androidx.fragment.app.Fragment();
        }
    }

    /**
     * Must agree with the indices handled in getItem: 4 for variant 0 and 5 otherwise.
     */
    @Override public final int getCount() {
        switch (variant) {
            case 0:
                return 4;
            default:
                return 5;
        }
    }

}
