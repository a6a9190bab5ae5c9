package androidx.appcompat.widget;

import android.widget.EditText;

import com.google.android.gms.maps.model.Marker;

/**
 * The app's posted tasks, picked by kind (each helper adds its own kinds): 22 clears the flights
 * search field; 19 opens a station on the metro map tab; 20 builds the article list of a chapter;
 * 21 stores a content update (articles and data values) and asks the home tab to reload.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public j_2(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public j_2(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 22:
                // arg is the search field whose clear icon was tapped; the text watcher refilters.
                ((EditText) this.arg).setText("");
                return;
            case 19:
                // "openonmap.<id>": the map tab shows the station once its markers are drawn
                com.dordafen.metro.MetroMapFragment fragment = (com.dordafen.metro.MetroMapFragment) this.target;
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.dordafen.metro.AppEvent("showMap"));
                if (fragment.stationMarkers.get(this.arg) != null) {
                    fragment.showStationInfo((Marker) fragment.stationMarkers.get(this.arg));
                }
                fragment.showStationFromLayer((markers.StationLayerMarker) fragment.stationLayers.get(this.arg));
                return;
            case 20:
                buildArticleList((com.dordafen.travel.ArticlesListActivity) this.target);
                return;
            case 21:
                storeUpdate(((com.dordafen.travel.UpdateCallback) this.target).app, (org.json.JSONObject) this.arg);
                return;
            default:
                return;
        }
    }

    /**
     * The chapter's articles that show (shown flag 1) as ArticlesAdapter rows, nearest first except
     * in chapter "10", whose tips stay under their subchapter headers in order.
     */
    public static void buildArticleList(com.dordafen.travel.ArticlesListActivity activity) {
        java.util.ArrayList items = new java.util.ArrayList();
        if (activity.articles != null) {
            for (Object entry : "10".equals(activity.chapter) ? tipEntries(activity) : activity.articles) {
                String id = (String) entry;
                if (id.contains("tip")) {
                    String[] split = id.split("~");
                    com.dordafen.travel.PlaceItem header = new com.dordafen.travel.PlaceItem();
                    header.name = split[2];
                    header.image = "tips_" + split[3];
                    header.category = 1;
                    items.add(header);
                } else {
                    com.dordafen.travel.PlaceItem item = activity.app.getDatabase().getArticle(id);
                    if (item != null && item.shown != null && item.shown.intValue() == 1) {
                        item.updateDistance(com.dordafen.travel.MyApplication.lastLocation);
                        items.add(item);
                    }
                }
            }
        }
        if (!"10".equals(activity.chapter)) {
            java.util.Collections.sort(items, new com.dordafen.travel.DistanceComparator(com.dordafen.travel.MyApplication.lastLocation));
        }
        com.dordafen.travel.ArticlesAdapter adapter = new com.dordafen.travel.ArticlesAdapter(activity, items);
        adapter.contentType = activity.chapter;
        activity.adapter = adapter;
        activity.recyclerView.setAdapter(adapter);
    }

    /**
     * Chapter "10" lists its tips by subchapter: a "tip~id~title~url" header, then the chapter's
     * articles bound to that subchapter in "news_subchapters" (as the filter dialog builds them).
     */
    public static java.util.ArrayList tipEntries(com.dordafen.travel.ArticlesListActivity activity) {
        java.util.ArrayList ids = new java.util.ArrayList();
        try {
            if (activity.subchapters == null) {
                String rawData = activity.app.getDatabase().readDataValue("news_subchapters");
                activity.subchapters = rawData != null ? new org.json.JSONArray(rawData) : new org.json.JSONArray();
            }
            for (int i = 0; i < activity.filteredSubchapters.length(); i++) {
                org.json.JSONObject subchapter = activity.filteredSubchapters.getJSONObject(i);
                int subchapterId = subchapter.getInt("subchapter_id");
                ids.add("tip~" + subchapterId + "~" + com.dordafen.travel.MyApplication.getLocalizedString("subchapter_title", subchapter) + "~" + subchapter.getString("subchapter_url"));
                for (int j = 0; j < activity.subchapters.length(); j++) {
                    org.json.JSONObject binding = activity.subchapters.getJSONObject(j);
                    if (activity.articles.contains(binding.getString("news_id")) && subchapterId == binding.getInt("subchapter_id")) {
                        ids.add(binding.getString("news_id"));
                    }
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * The feed holds "articles" (rows for ArticleDatabase.saveArticle) and "data" (key -> value
     * for saveDataValue; a JSON value is stored as its text). "reload" follows once all is stored.
     */
    public static void storeUpdate(com.dordafen.travel.MyApplication app, org.json.JSONObject feed) {
        if (feed == null) {
            return;
        }
        com.dordafen.travel.ArticleDatabase database = app.getDatabase();
        org.json.JSONArray articles = feed.optJSONArray("articles");
        if (articles != null) {
            for (int i = 0; i < articles.length(); i++) {
                org.json.JSONObject article = articles.optJSONObject(i);
                if (article != null) {
                    database.saveArticle(article);
                }
            }
        }
        org.json.JSONObject data = feed.optJSONObject("data");
        if (data != null) {
            java.util.Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                database.saveDataValue(key, String.valueOf(data.opt(key)));
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.dordafen.travel.ActionEvent("reload"));
    }
}
