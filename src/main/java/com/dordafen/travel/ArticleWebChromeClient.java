package com.dordafen.travel;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the comments page (JavaScript dialogs and progress go through it).
 */
public final class ArticleWebChromeClient extends WebChromeClient {
    public final ArticleComments activity;

    public ArticleWebChromeClient(ArticleComments activity) {
        this.activity = activity;
    }
}
