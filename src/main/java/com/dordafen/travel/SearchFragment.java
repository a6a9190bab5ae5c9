/*
 * Builds the search tab: a SearchView whose text changes go to a SearchQueryListener that is given
 * this fragment, above a RecyclerView that shows the results in a vertical linear layout.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.seoul.R;

public class SearchFragment extends androidx.fragment.app.Fragment
{
  public MyApplication app;
  public ArticlesAdapter adapter;
  public View rootView;
  public RecyclerView resultsList;
  public SearchView searchView;


  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_tab_search, container, false);

    app = (MyApplication) getActivity().getApplication();

    searchView = (SearchView)rootView.findViewById(R.id.search);
    // Keeps the search field from taking focus when the view is built; focus is cleared again in
    // TabBarFragment.onTabLeft.
    searchView.setFocusable(false);

    searchView.clearFocus();

    searchView.setOnQueryTextListener(new SearchQueryListener(this));

    resultsList = (RecyclerView)rootView.findViewById(R.id.list);

    // A fixed size lets RecyclerView skip resizing the list itself when the adapter's contents
    // change.
    resultsList.setHasFixedSize(true);

    getContext();

    LinearLayoutManager llm = new LinearLayoutManager(getContext());
    resultsList.setLayoutManager(llm);

    return rootView;
  }

  @Override
  public final void onStart()
  {
    // Focus is cleared on every start as well as at creation, so coming back to this tab does not
    // leave the search field focused.
    super.onStart();
    searchView.clearFocus();
  }
}
