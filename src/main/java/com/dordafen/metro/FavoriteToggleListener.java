/*
 * Each click flips one route between saved and unsaved in the shared MetroState favourites, which
 * are loaded on first use and rewritten whole to preferences after every change.
 */
package com.dordafen.metro;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import androidx.core.view.ViewCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route sheet's favourite button: saves alternative routeIndex under key (from-to-index) in the
 * "favs" preference, or removes it when it is saved already, and tints the button to match.
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final String key;
    public final int routeIndex;
    public final Button button;

    public FavoriteToggleListener(String key, int routeIndex, Button button) {
        this.key = key;
        this.routeIndex = routeIndex;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        if (MetroState.favorites == null) {
            MetroState.loadFavorites();
        }
        try {
            if (MetroState.favorites.has(this.key)) {
                MetroState.favorites.remove(this.key);
            } else if (this.routeIndex < MetroState.sectionList.size()) {
                // An index past the current alternatives saves nothing, so the key stays unsaved.
                JSONObject route = ((RouteAlternative) MetroState.sectionList.get(this.routeIndex)).toJson();
                // "n" records the save time in milliseconds.
                route.put("n", System.currentTimeMillis());
                MetroState.favorites.put(this.key, route);
            }
            // The whole favourites object is stored again, not just the changed key.
            MetroState.prefsEditor.putString("favs", MetroState.favorites.toString());
            MetroState.prefsEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tint follows the state after the change, so a skipped save or a JSON failure still
        // shows the real state.
        ViewCompat.setBackgroundTintList(this.button, ColorStateList.valueOf(MetroState.favorites.has(this.key) ? -15397459 : -12174608));
    }
}
