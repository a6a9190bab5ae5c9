/*
 * Reacts to a checkbox toggled in a multi-choice filter dialog, chosen by kind. With kind 0 it
 * records the choice for an ArticlesListActivity and shares the filter array with its map,
 * redrawing the route if the map is visible. It then rebuilds the adapter's items from the
 * article-to-subchapter bindings, which are read from the database once and cached on the
 * activity. Any other kind toggles a TabMap category filter and redraws the route.
 */
package com.dordafen.travel;

import android.content.DialogInterface;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * 0 means the target is an ArticlesListActivity; any other value means a TabActionListener.
     */
    public final int kind;
    public final Object target;

    public MultiChoiceListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ArticlesListActivity articlesListActivity = (ArticlesListActivity) target;
                // The same index later selects the subchapter in filteredSubchapters, so the two
                // must stay aligned.
                articlesListActivity.selectedFilters[which] = isChecked;
                TabMap tabMap = articlesListActivity.mapFragment;
                // The map is given the same array, not a copy, so it also sees later toggles.
                tabMap.subchapterChecked = articlesListActivity.selectedFilters;
                // 0 is View.VISIBLE. routeInProgress is cleared before showRoute redraws.
                if (tabMap.getView().getVisibility() == 0) {
                    tabMap.routeInProgress = false;
                    tabMap.showRoute();
                }
                // Loaded once per activity. A missing stored value leaves an empty array, which
                // yields no matching articles.
                if (articlesListActivity.subchapters == null) {
                    articlesListActivity.subchapters = new JSONArray();
                    try {
                        String rawData = articlesListActivity.app.getDatabase().readDataValue("news_subchapters");
                        if (rawData != null) {
                            articlesListActivity.subchapters = new JSONArray(rawData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ArrayList ids = new ArrayList();
                try {
                    // Chapter "10" builds a grouped list: each selected subchapter adds a header
                    // id, then its articles in binding order. For example, selecting subchapters 2
                    // and 5 gives header 2, its articles, then header 5 and its articles. An
                    // article bound to both appears under each.
                    if (articlesListActivity.chapter.equals("10")) {
                        if (articlesListActivity.filteredSubchapters.length() > 0) {
                            for (int i = 0; i < articlesListActivity.filteredSubchapters.length(); i++) {
                                if (articlesListActivity.selectedFilters[i]) {
                                    int subchapterId = articlesListActivity.filteredSubchapters.getJSONObject(i).getInt("subchapter_id");
                                    ids.add("tip~" + subchapterId + "~" + MyApplication.getLocalizedString("subchapter_title", articlesListActivity.filteredSubchapters.getJSONObject(i)) + "~" + articlesListActivity.filteredSubchapters.getJSONObject(i).getString("subchapter_url"));
                                    for (int j = 0; j < articlesListActivity.subchapters.length(); j++) {
                                        JSONObject binding = articlesListActivity.subchapters.getJSONObject(j);
                                        if (articlesListActivity.articles.contains(binding.getString("news_id")) && subchapterId == binding.getInt("subchapter_id")) {
                                            ids.add(binding.getString("news_id"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        ArrayList selectedSubchapterIds = new ArrayList();
                        if (articlesListActivity.filteredSubchapters.length() > 0) {
                            for (int i = 0; i < articlesListActivity.filteredSubchapters.length(); i++) {
                                if (articlesListActivity.selectedFilters[i]) {
                                    selectedSubchapterIds.add(Integer.valueOf(articlesListActivity.filteredSubchapters.getJSONObject(i).getInt("subchapter_id")));
                                }
                            }
                        }
                        // With nothing selected, every article of the activity is shown; clone
                        // gives a separate list, so adding to ids never changes articles.
                        if (selectedSubchapterIds.size() == 0) {
                            ids = (ArrayList) articlesListActivity.articles.clone();
                        } else {
                            // Ids follow the binding order, and an article bound to two selected
                            // subchapters is added twice.
                            for (int i = 0; i < articlesListActivity.subchapters.length(); i++) {
                                JSONObject binding = articlesListActivity.subchapters.getJSONObject(i);
                                if (articlesListActivity.articles.contains(binding.getString("news_id")) && selectedSubchapterIds.contains(Integer.valueOf(binding.getInt("subchapter_id")))) {
                                    ids.add(binding.getString("news_id"));
                                }
                            }
                        }
                    }
                    ArrayList items = new ArrayList();
                    Iterator it = ids.iterator();
                    while (true) {
                        boolean hasNext = it.hasNext();
                        if (!hasNext) {
                            break;
                        }
                        String id = (String) it.next();
                        // Any id containing "tip" is read as a header. For example,
                        // "tip~5~Food~food" gives name "Food" and image "tips_food".
                        if (id.contains("tip")) {
                            // entries of the form "tip~id~title~url"
                            PlaceItem placeItem = new PlaceItem();
                            String[] split = id.split("~");
                            placeItem.name = split[2];
                            placeItem.image = "tips_" + split[3];
                            placeItem.category = 1;
                            items.add(placeItem);
                        } else {
                            // Ids without "tip" are loaded from the database as places.
                            PlaceItem item = articlesListActivity.app.getDatabase().getArticle(id);
                            Integer num = item.shown;
                            // Only places whose shown flag is exactly 1 are listed; a null flag
                            // drops the item.
                            if (num != null && num.intValue() == 1) {
                                items.add(item);
                            }
                        }
                    }
                    // Chapter "10" stays unsorted so each header keeps its articles below it.
                    // Other lists are ordered by distance from the last known location.
                    if (!articlesListActivity.chapter.equals("10")) {
                        Location location = MyApplication.lastLocation;
                        Collections.sort(items, new DistanceComparator(location));
                    }
                    ArticlesAdapter articlesAdapter = articlesListActivity.adapter;
                    // The adapter gets a new list and redraws. A JSON error above returns before
                    // this point, so the adapter keeps its old items.
                    articlesAdapter.items = items;
                    articlesAdapter.notifyDataSetChanged();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Here which indexes categoryFilters; the map is redrawn even when it is not visible.
                TabMap tabMap2 = ((TabActionListener) target).tabMap;
                tabMap2.categoryFilters[which] = isChecked;
                tabMap2.routeInProgress = false;
                tabMap2.showRoute();
                return;
        }
    }
}
