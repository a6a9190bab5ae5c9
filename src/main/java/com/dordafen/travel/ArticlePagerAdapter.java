/*
 * Supplies one ArticlePhotoFragment per entry of Article.imageUrls and passes the page position as
 * "section_number" so each page can pick its image. The page count is read from that static on
 * every call.
 */
package com.dordafen.travel;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ArticlePagerAdapter extends FragmentPagerAdapter {

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = new Article.ArticlePhotoFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getCount() {
        return Article.imageUrls.length();
    }

    protected ArticlePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
