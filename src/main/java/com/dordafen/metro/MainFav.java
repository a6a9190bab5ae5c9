/*
 * Shows the favourites in a RecyclerView filled by FavoritesAdapter, with the swipe callback's
 * ItemTouchHelper attached to the same list. The home button returns RESULT_OK with an empty fav
 * extra, which MainIntroActivity's onActivityResult treats as no favourite chosen and answers only
 * by posting a MainIntroTask.
 */
package com.dordafen.metro;

import app.ui.LocalizedActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.seoul.R;

/**
 * Lists the favourites. FavSwipeCallback, attached through ItemTouchHelper, handles touch gestures on
 * the list.
 */
public class MainFav extends LocalizedActivity {
    public RecyclerView recyclerView;
    public FavoritesAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout's Toolbar is the action bar, so the theme's own bar is dropped.
        this.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_fav);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.setTitle(R.string.favorites);

        this.recyclerView = (RecyclerView) findViewById(R.id.list);
        // The list's own size does not depend on the adapter contents, so it can skip re-measuring
        // itself when they change.
        this.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);

        this.adapter = new FavoritesAdapter(this);
        this.recyclerView.setAdapter(this.adapter);

        FavSwipeCallback callback = new FavSwipeCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        // Attaching hooks the callback's gesture handling into this list.
        itemTouchHelper.attachToRecyclerView(this.recyclerView);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent resultIntent = new Intent();
            // The extra must be present and not just empty, because the receiver calls length() on
            // it.
            resultIntent.putExtra("fav", "");
            this.setResult(RESULT_OK, resultIntent);
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
