/*
 * Routes a click to the screen it should open, chosen by kind: 0 handles an ArticlesAdapter item,
 * 1 handles an ArRadarFragment marker, and any other value handles a TabMainFragment chapter tile.
 * Article screens always get the article JSON from the database plus a "chapter" string. Chapter
 * tiles with special ids or urls open fixed screens, or fill the static state of the currency
 * converter or metro screens before starting them. All other chapters collect their article ids
 * from TabMainFragment.bindingsArray, then open either the first article or a list of them.
 */
package com.dordafen.travel;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ui.AppData;

import com.dordafen.currencyconverter.MainActivity;
import com.dordafen.metro.MetroState;
import com.dordafen.travel.flightstatus.AirportsActivity;
import com.dordafen.travel.seoul.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChapterClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value other than 0 and 1 is treated as a TabMainFragment
     * tile.
     */
    public int kind;
    /**
     * Cast to the type that matches kind on every click, so a mismatched owner fails only when the
     * view is clicked.
     */
    public final Object owner;

    public ChapterClickListener(ArticlesAdapter articlesAdapter) {
        this(0, articlesAdapter);
        // Repeats the kind that the delegated constructor already set.
        this.kind = 0;
    }

    public ChapterClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Intent intent = new Intent(ArticlesAdapter.context, Article.class);
                // For kind 0 the view's tag must be a PlaceItem.
                PlaceItem placeItem = (PlaceItem) view.getTag();
                ArticlesAdapter articlesAdapter = (ArticlesAdapter) owner;
                // The item's id is the article key, both here and for the "bnds"
                // lookup.
                intent.putExtra("article", articlesAdapter.app.getDatabase().getArticleJson(placeItem.id.toString()));
                // The chapter is looked up once and cached on the adapter, so later clicks reuse
                // the value found for the first clicked item. If "bnds" is absent, bounds stays
                // empty and getString throws. The exception is caught, contentType stays null and
                // the lookup is tried again on the next click.
                if (articlesAdapter.contentType == null) {
                    JSONObject bounds = new JSONObject();
                    try {
                        String rawData = ((ArticlesAdapter) owner).app.getDatabase().readDataValue("bnds");
                        if (rawData != null) {
                            bounds = new JSONObject(rawData);
                        }
                        ((ArticlesAdapter) owner).contentType = bounds.getString(placeItem.id.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This may be null when the "bnds" lookup failed.
                intent.putExtra("chapter", articlesAdapter.contentType);
                ArticlesAdapter.context.startActivity(intent);
                return;
            case 1:
                ArRadarFragment arRadarFragment = (ArRadarFragment) owner;
                Intent articleIntent = new Intent(arRadarFragment.context, Article.class);
                // The tag's string form is used both as the article id and as the markerCache key
                // for its chapter.
                articleIntent.putExtra("article", arRadarFragment.app.getDatabase().getArticleJson(view.getTag().toString()));
                articleIntent.putExtra("chapter", (String) arRadarFragment.markerCache.get(view.getTag().toString()));
                arRadarFragment.context.startActivity(articleIntent);
                return;
            default:
                TabMainFragment tabMainFragment = (TabMainFragment) owner;
                JSONArray images = TabMainFragment.imageArray;
                Log.d("TabMain", "onClick: " + view.getTag().toString());
                // For chapter tiles the tag must be a JSONObject.
                JSONObject chapter = (JSONObject) view.getTag();
                try {
                    // Each test below reads "chapter_id" again. If a read throws, the remaining
                    // special cases are skipped and control falls through to the generic path
                    // after the catch.
                    if (chapter.getString("chapter_id").equals("8")) {
                        tabMainFragment.getContext().startActivity(new Intent(tabMainFragment.getContext(), Weather.class));
                        return;
                    } else if (chapter.getString("chapter_id").equals("settings")) {
                        // Request code 777 lets the fragment recognise the settings result.
                        tabMainFragment.startActivityForResult(new Intent(tabMainFragment.getContext(), SettingsActivity.class), 777);
                        return;
                    } else if (chapter.getString("chapter_id").equals("premium")) {
                        ((MainIntroActivity) tabMainFragment.getActivity()).launchBillingFlow();
                        return;
                    } else if (chapter.getString("chapter_id").equals("sos")) {
                        tabMainFragment.getContext().startActivity(new Intent(tabMainFragment.getContext(), SOS.class));
                        return;
                    } else if (chapter.getString("chapter_id").equals("offline")) {
                        // When the offline map is already present, the tile does nothing.
                        if (!MyApplication.hasOfflineMap()) {
                            tabMainFragment.getContext().startActivity(new Intent(tabMainFragment.getContext(), DownloadActivity.class));
                            return;
                        }
                        return;
                    } else if (chapter.getString("chapter_id").equals("airports")) {
                        tabMainFragment.startActivity(new Intent(tabMainFragment.getContext(), AirportsActivity.class));
                        return;
                    } else if (chapter.getString("chapter_id").equals("discovermore")) {
                        tabMainFragment.startActivity(new Intent(tabMainFragment.getContext(), DiscoverMoreActivity.class));
                        return;
                    } else if (chapter.getString("chapter_id").equals("xe")) {
                        // The converter's shared AppData statics are filled from the app's
                        // preferences and config before its activity starts. If "currency_name" is
                        // missing, the launch is abandoned and the generic path runs with this
                        // non-numeric id.
                        AppData.getInstance();
                        AppData.prefs = MyApplication.prefs;
                        AppData.prefsEditor = MyApplication.prefsEditor;
                        AppData.defaultLang = MyApplication.deviceLanguage;
                        tabMainFragment.app.getApplicationContext();
                        AppData.getInstance();
                        AppData.currencyName = MyApplication.config.getString("currency_name");
                        String xData = tabMainFragment.app.getDatabase().readDataValue("x");
                        String cData = tabMainFragment.app.getDatabase().readDataValue("c");
                        // AppData.strings is replaced only when both "x" and "c" are stored;
                        // otherwise its earlier value is kept.
                        if (xData != null && cData != null) {
                            AppData.strings = new JSONObject();
                            AppData.strings.put("x", new JSONObject(xData));
                            AppData.strings.put("c", new JSONObject(cData));
                        }
                        Intent converterIntent = new Intent(tabMainFragment.getContext(), MainActivity.class);
                        tabMainFragment.startActivity(converterIntent);
                        tabMainFragment.app.showAdIfNeeded(tabMainFragment.getActivity());
                        return;
                    } else if (chapter.getString("chapter_url").equals("subway")) {
                        MetroState.getInstance();
                        MetroState.prefs = MyApplication.prefs;
                        MetroState.prefsEditor = MyApplication.prefsEditor;
                        MetroState.defaultLanguage = MyApplication.deviceLanguage;
                        MetroState.appContext = tabMainFragment.app.getApplicationContext();
                        MetroState.selectedLine = tabMainFragment.getString(R.string.app_prefix);
                        MetroState.getInstance();
                        MetroState.loadFavorites();
                        // Metro data and images are reset to empty first, so a missing stored
                        // value leaves empty data rather than the previous contents.
                        MetroState.metroData = new JSONObject();
                        String metroJson = tabMainFragment.app.getDatabase().readDataValue("metro");
                        if (metroJson != null) {
                            MetroState.metroData = new JSONObject(metroJson);
                        }
                        MetroState.images = new JSONArray();
                        String imgJson = tabMainFragment.app.getDatabase().readDataValue("img");
                        if (imgJson != null) {
                            MetroState.images = new JSONArray(imgJson);
                        }
                        try {
                            // The map size is the first "metro" entry's size plus padding; for
                            // example, w 1000 and h 800 give 1200 by 900. If the structure is
                            // missing, the error is logged and the earlier sizes are kept.
                            MetroState.mapWidth = MetroState.metroData.getJSONObject("metro").getJSONArray("metro").getJSONObject(0).getInt("w") + 200;
                            MetroState.mapHeight = MetroState.metroData.getJSONObject("metro").getJSONArray("metro").getJSONObject(0).getInt("h") + 100;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Intent metroIntent = new Intent(tabMainFragment.getContext(), com.dordafen.metro.MainIntroActivity.class);
                        tabMainFragment.startActivity(metroIntent);
                        tabMainFragment.app.showAdIfNeeded(tabMainFragment.getActivity());
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Generic path: collect every article bound to this chapter, in bindingsArray
                // order.
                ArrayList<String> articleIds = new ArrayList<>();
                try {
                    // A non-numeric "chapter_id" or a missing "CITY_ID" throws here, leaving the
                    // id list empty.
                    int chapterId = chapter.getInt("chapter_id");
                    int cityId = MyApplication.config.getInt("CITY_ID");
                    for (int i = 0; i < TabMainFragment.bindingsArray.length(); i++) {
                        JSONObject binding = TabMainFragment.bindingsArray.getJSONObject(i);
                        // for chapter 1 with a city set, only articles of that city count
                        if ((chapterId != 1 || cityId <= 0 || binding.getInt("chapter_id") != chapterId || binding.getInt("city_id") == cityId) && binding.getInt("chapter_id") == chapterId) {
                            articleIds.add(binding.getString("news_id"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // An "index" chapter opens its first article directly, so it needs at least
                    // one matching binding for get(0).
                    if (chapter.getString("chapter_url").equals("index")) {
                        Intent indexIntent = new Intent(tabMainFragment.getContext(), Article.class);
                        indexIntent.putExtra("article", tabMainFragment.app.getDatabase().getArticleJson(articleIds.get(0)));
                        indexIntent.putExtra("chapter", chapter.getString("chapter_id"));
                        tabMainFragment.getContext().startActivity(indexIntent);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every other chapter opens the list screen with the collected ids, the localized
                // title and the chapter id. Request code 1 identifies this result to the fragment.
                Intent listIntent = new Intent(tabMainFragment.getContext(), ArticlesListActivity.class);
                listIntent.putStringArrayListExtra("articles", articleIds);
                try {
                    listIntent.putExtra("title", MyApplication.getLocalizedString("chapter_title", chapter));
                    listIntent.putExtra("chapter", chapter.getString("chapter_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tabMainFragment.startActivityForResult(listIntent, 1);
                return;
        }
    }
}
