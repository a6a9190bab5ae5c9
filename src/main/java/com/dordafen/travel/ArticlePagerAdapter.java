package com.dordafen.travel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o0_2;

/**
 * Article photo pages: the count reads the static Article.imageUrls, and each page gets its
 * position as "section_number".
 */
public final class ArticlePagerAdapter extends o0_2 {

    @Override
    public final Fragment h(int position) {
        Fragment fragment = new Article.ArticlePhotoFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        fragment.Y(args);
        return fragment;
    }

    @Override
    public final int c() {
        return Article.imageUrls.length();
    }

    protected ArticlePagerAdapter() {
        super(null);
    }
}
