/*
 * Shows the user's favorite places in a vertical RecyclerView, with a button that runs
 * ActionClickListener action 0 for this fragment. onCreateView inflates the layout and caches the
 * application. onResume then loads each favorite id from the database, refreshes its distance from
 * MyApplication.lastLocation and hands the filtered list to the adapter.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.seoul.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists favorite places. onResume rebuilds the list from the stored favorite ids each time it is
 * called.
 */
public class FavoritesFragment extends androidx.fragment.app.Fragment {
    public static final int TAB_POSITION = 0;
    public ArticlesAdapter adapter;
    public MyApplication app;
    public RecyclerView recyclerView;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_tab_favs, container, false);
        this.app = (MyApplication) getActivity().getApplication();
        RecyclerView rv = (RecyclerView) this.rootView.findViewById(R.id.list);
        this.recyclerView = rv;
        // A fixed size tells the RecyclerView that item changes do not alter its own size, so it
        // skips re-measuring itself.
        rv.setHasFixedSize(true);
        getContext();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(llm);
        ((Button) this.rootView.findViewById(R.id.showonmap)).setOnClickListener(new ActionClickListener(0, this));
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Nothing happens until other code assigns adapter, since this class never creates one.
        if (this.adapter != null) {
            ArrayList<PlaceItem> placesFav = new ArrayList<>();
            Iterator<String> it = ((ArrayList<String>) MyApplication.getFavoriteArticles()).iterator();
            while (it.hasNext()) {
                // Each id is looked up one by one, so n favorites cost n database reads, and the
                // list keeps the stored id order.
                PlaceItem myplace = this.app.getDatabase().getArticle(it.next());
                myplace.updateDistance(MyApplication.lastLocation);
                Integer num = myplace.shown;
                // Only places whose shown flag is exactly 1 are listed. A null flag excludes the
                // place.
                if (num != null && num.intValue() == 1) {
                    placesFav.add(myplace);
                }
            }
            ArticlesAdapter articlesAdapter = this.adapter;
            // The whole list is replaced, then notifyDataSetChanged redraws every row.
            articlesAdapter.items = placesFav;
            articlesAdapter.notifyDataSetChanged();
        }
    }
}
