package com.dordafen.travel;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import com.dordafen.metro.MetroState;
import com.dordafen.travel.seoul.R;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleActionListener implements View.OnClickListener {
    // 0: open "url1", 1: switch tab, 2: open the metro map, otherwise open "site"
    public final int action;
    public final Article article;

    public ArticleActionListener(Article article, int action) {
        this.action = action;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        Article article = this.article;
        switch (action) {
            case 0:
                // Action 0 breaks out of the switch to the "url1" handling after it.
                break;
            case 1:
                article.selectTab(1);
                return;
            case 2:
                try {
                    MetroState.getInstance();
                    MetroState.prefs = MyApplication.prefs;
                    MetroState.prefsEditor = MyApplication.prefsEditor;
                    MetroState.defaultLanguage = MyApplication.deviceLanguage;
                    MetroState.appContext = article.app2.getApplicationContext();
                    MetroState.getInstance().getClass();
                    MetroState.loadFavorites();
                    MetroState.currentLocation = MyApplication.lastLocation;
                    MetroState.selectedLine = article.getString(R.string.app_prefix);
                    // The lat and lon from the article JSON become the metro's last location. If
                    // either key is missing, a JSONException skips the rest of the setup,
                    // including the preference reset.
                    MetroState.lastLocation = new Location("provider");
                    MetroState.lastLocation.setLatitude(article.article.getDouble("lat"));
                    MetroState.lastLocation.setLongitude(article.article.getDouble("lon"));
                    // the metro's "getThere" routes to the nearest station of this place
                    MetroState.targetLocation = MetroState.lastLocation;
                    // reset any stored route state before opening the map
                    MetroState.prefsEditor.putStringSet("alldata", new HashSet());
                    MetroState.prefsEditor.putString("allstr", "");
                    MetroState.prefsEditor.putString("stationFrom", "{}");
                    MetroState.prefsEditor.putString("stationTo", "{}");
                    MetroState.prefsEditor.putString("from", "");
                    MetroState.prefsEditor.putString("to", "");
                    MetroState.prefsEditor.putInt("currentRoute", -1);
                    MetroState.prefsEditor.commit();
                    // An empty object is the fallback when the database holds no "metro" value. In
                    // that case the size lookup below throws JSONException, and mapWidth and
                    // mapHeight keep their earlier values.
                    MetroState.metroData = new JSONObject();
                    String s2 = article.app2.getDatabase().readDataValue("metro");
                    if (s2 != null) {
                        MetroState.metroData = new JSONObject(s2);
                    }
                    // The map size pads the first metro entry's w by 200 and its h by 100, so w
                    // 1000 and h 800 give 1200 by 900.
                    MetroState.mapWidth = MetroState.metroData.getJSONObject("metro").getJSONArray("metro").getJSONObject(0).getInt("w") + 200;
                    MetroState.mapHeight = MetroState.metroData.getJSONObject("metro").getJSONArray("metro").getJSONObject(0).getInt("h") + 100;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The map activity starts even when a JSONException cut the setup short.
                article.startActivity(new Intent(article.activity, com.dordafen.metro.MainIntroActivity.class));
                return;
            default:
                try {
                    String site = article.article.getString("site");
                    if (!site.startsWith("http://") && !site.startsWith("https://")) {
                        site = "http://" + site;
                    }
                    String url2 = site;
                    article.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url2)));
                    return;
                } catch (JSONException e) {
                    // A missing "site" key opens nothing.
                    return;
                }
        }
        // A missing "url1" key is swallowed and nothing opens.
        try {
            String site2 = article.article.getString("url1");
            if (!site2.startsWith("http://") && !site2.startsWith("https://")) {
                site2 = "http://" + site2;
            }
            String url = site2;
            article.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (JSONException e) {
        }
    }
}
