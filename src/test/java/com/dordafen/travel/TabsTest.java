/*
 * Each test opens the home activity, switches tabs through its bottom navigation, and looks up the
 * tab's fragment in the tab bar's child fragment manager under the tag that tabFragmentTag gives
 * for the tab index. The rows come from the fragment's adapter. idle, clickRow, clickTile, start
 * and loaded come from the static import of HomeTabTest. The content stub server is started once
 * for the whole class. The favourites test writes the stored favourites before opening the home
 * screen, and it resets the static MyApplication.favoriteArticles both before and after.
 */
package com.dordafen.travel;

import static com.dordafen.travel.HomeTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Served;

/** The search and favourites tabs, and the discover-more screen. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Served.start();
    }

    /**
     * Casts every adapter item to PlaceItem, so an adapter that holds any other item type makes
     * this throw a ClassCastException instead of returning a list.
     */
    static List<String> names(ArticlesAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.items) names.add(((PlaceItem) item).name);
        return names;
    }

    @Test
    public void searchFindsTitlesPerKeystrokeAndOpensOne() throws Exception {
        MainIntroActivity activity = Home.open();
        activity.tabBarFragment.bottomNavigation.setSelectedItemId(R.id.navigation_search);
        idle();
        // The lookup comes after idle() because the tab switch only commits the fragment once the
        // main looper has run.
        SearchFragment search = (SearchFragment) activity.tabBarFragment.getChildFragmentManager().findFragmentByTag(activity.tabBarFragment.tabFragmentTag(2));
        // Passing false sets the text without submitting, so the list has to filter on the query
        // text itself.
        search.searchView.setQuery("Pal", false);
        idle();
        List<String> names = names(search.adapter);
        assertTrue(names.contains("Palace Courtyard") && names.contains("Palace Guest House"));
        assertFalse(names.contains("Closed Gallery"));
        // Making the query narrower must drop "Palace Courtyard", which leaves exactly one row.
        search.searchView.setQuery("Palace G", false);
        idle();
        assertEquals(1, search.adapter.items.size());
        // The row for article 902 opens an intent that carries the article as a JSON string and
        // the chapter as the string "9", not as an int.
        Intent article = clickRow(activity, search.resultsList, 902);
        assertEquals(902, new JSONObject(article.getStringExtra("article")).getInt("id"));
        assertEquals("9", article.getStringExtra("chapter"));
    }

    @Test
    public void favouritesListShownFavouritesAndShowThemOnTheMap() throws Exception {
        // Ids are stored as one newline-separated string.
        MyApplication.prefsEditor.putString("articles_favs", "201\n207\n902").commit();
        // The static favourites field is cleared here and again at the end, so that state set
        // through it does not leak between tests.
        MyApplication.favoriteArticles = null;
        MainIntroActivity activity = Home.open();
        activity.tabBarFragment.bottomNavigation.setSelectedItemId(R.id.navigation_fav);
        idle();
        FavoritesFragment favorites = (FavoritesFragment) activity.tabBarFragment.getChildFragmentManager().findFragmentByTag(activity.tabBarFragment.tabFragmentTag(3));
        List<String> names = names(favorites.adapter);
        // 207 is hidden (show 0).
        assertEquals(2, names.size());
        assertTrue(names.contains("Palace Courtyard") && names.contains("Palace Guest House"));

        favorites.rootView.findViewById(R.id.showonmap).performClick();
        TabMapTest.idle();
        TabMap map = (TabMap) activity.tabBarFragment.getChildFragmentManager().findFragmentByTag(activity.tabBarFragment.tabFragmentTag(1));
        assertEquals(R.id.navigation_map, activity.tabBarFragment.bottomNavigation.getSelectedItemId());
        assertTrue(map.favoritesOnly);
        // Only ids 201 and 902 are drawn, which matches the list above: the hidden 207 is left off
        // the map too.
        assertEquals(TabMapTest.set("201", "902"), TabMapTest.shown(map));
        MyApplication.favoriteArticles = null;
    }

    @Test
    public void discoverMoreListsAppsAndOpensTheirStorePage() throws Exception {
        ShellTest.freshPicasso();
        DiscoverMoreActivity discover = start(DiscoverMoreActivity.class, clickTile(Home.open(), "discovermore"));
        LinearLayout rows = discover.findViewById(R.id.rows);
        assertEquals(2, rows.getChildCount());
        assertEquals("Island Guide", ((TextView) rows.getChildAt(1).findViewById(R.id.dm_title)).getText().toString());
        assertTrue(loaded(rows.getChildAt(1).findViewById(R.id.img_ipad)));
        rows.getChildAt(1).performClick();
        // The second row's click starts a market: URI that carries the app's package id.
        assertEquals(Uri.parse("market://details?id=com.example.guide.island"), shadowOf(discover).getNextStartedActivity().getData());
    }
}
