/*
 * Runs a live search: each change of query text replaces the search fragment's adapter items with
 * the database's results for that text and refreshes the list. Submitting is left to the
 * SearchView, since returning false keeps its default action.
 */
package com.dordafen.travel;

import android.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchFragment fragment;

    public SearchQueryListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        SearchFragment fragment = this.fragment;
        ArticlesAdapter articlesAdapter = fragment.adapter;
        // While the fragment has no adapter, text changes are ignored but still reported as
        // handled.
        if (articlesAdapter != null) {
            articlesAdapter.items = fragment.app.getDatabase().searchArticles(str);
            articlesAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        return false;
    }
}
