/*
 * Lists the saved routes for a picker screen. The constructor copies the keys of
 * MetroState.favorites once and sorts them. Each row is a plain TextView built in code and bound
 * to one key, and a tap hands that key back to the hosting MainFav and closes it. keys and
 * MetroState.favorites must stay in step, which removeAt keeps; favourites added elsewhere later
 * are not listed.
 */
package com.dordafen.metro;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The saved routes of MetroState.favorites (pref "favs"), newest first, one row "From - To" each.
 * A tap returns the route's key as the "fav" result to MainIntroActivity (request 111).
 */
public final class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.RowHolder> {

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public RowHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }

    public final MainFav activity;
    public final ArrayList<String> keys = new ArrayList<>();

    public FavoritesAdapter(MainFav activity) {
        this.activity = activity;
        // Loads pref "favs" only when nothing is loaded, so an object already edited by
        // FavoriteToggleListener is reused as is.
        if (MetroState.favorites == null) MetroState.loadFavorites();
        final JSONObject favorites = MetroState.favorites;
        // Keys are copied first, then ordered by descending "n": entries saved at n 100 and 200
        // list the 200 one first, and an entry without "n" reads as 0 and goes last.
        Iterator<String> it = favorites.keys();
        while (it.hasNext()) this.keys.add(it.next());
        // "n" is the time the route was saved.
        Collections.sort(this.keys, (a, b) -> Long.compare(favorites.optJSONObject(b).optLong("n"),
                favorites.optJSONObject(a).optLong("n")));
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        // The 16 dp padding is converted to pixels with the screen density; the text uses 16 sp
        // and the row spans the full width.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(title);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        final String key = this.keys.get(position);
        JSONObject route = MetroState.favorites.optJSONObject(key);
        MetroState state = MetroState.getInstance();
        // A missing route or end leaves that side empty, so a broken entry shows as " – ";
        // getCleanString turns the stored "|" breaks into spaces.
        String from = route == null || route.optJSONObject("from") == null ? "" : state.getCleanString("station_name", route.optJSONObject("from"));
        String to = route == null || route.optJSONObject("to") == null ? "" : state.getCleanString("station_name", route.optJSONObject("to"));
        holder.title.setText(from + " \u2013 " + to);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the key travels in the result Intent, and setResult must come before finish
                // for the caller to receive it.
                Intent result = new Intent();
                result.putExtra("fav", key);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.keys.size();
    }

    /** Deletes the favourite at the position from the list and from pref "favs". */
    public final void removeAt(int position) {
        // The key leaves keys before notifyItemRemoved, so getItemCount already matches; commit
        // writes the preference synchronously.
        String key = this.keys.remove(position);
        MetroState.favorites.remove(key);
        MetroState.prefsEditor.putString("favs", MetroState.favorites.toString());
        MetroState.prefsEditor.commit();
        notifyItemRemoved(position);
    }
}
