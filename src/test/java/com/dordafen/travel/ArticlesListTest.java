/*
 * Robolectric tests for a chapter's article list, opened from its home tile against a local server
 * started once for the class. They cover ordering by distance from a set location, rows left out
 * because they are hidden, the extra banner row, hotel rows, subchapter headers, the subchapter
 * filter dialog, the embedded map tab and the English fallback for another language. The static
 * last location is reset after each test, because it changes the order of the list.
 */
package com.dordafen.travel;

import static com.dordafen.travel.HomeTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordafen.travel.seoul.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Served;

/** A chapter's article list, opened from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesListTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Served.start();
    }

    @After
    public void forgetLocation() {
        // A location set by one test would otherwise reorder the lists in the next.
        MyApplication.lastLocation = null;
    }

    static ArticlesListActivity openList(String chapter) {
        return start(ArticlesListActivity.class, clickTile(Home.open(), chapter));
    }

    static List<String> names(ArticlesAdapter adapter) {
        // Every adapter item is read as a PlaceItem, header rows included, since they carry a name
        // too.
        List<String> names = new ArrayList<>();
        for (Object item : adapter.items) names.add(((PlaceItem) item).name);
        return names;
    }

    @Test
    public void listShowsShownArticlesNearestFirstAndOpensOne() throws Exception {
        ShellTest.freshPicasso();
        MainIntroActivity home = Home.open();
        // The location set here matches Riverside Park, so that park comes first, at zero
        // distance.
        Home.locate(home, 37.5284, 126.9346);
        ArticlesListActivity list = start(ArticlesListActivity.class, clickTile(home, "2"));
        List<String> names = names(list.adapter);
        // Riverside Park is where we stand; the hidden Closed Gallery (show 0) is left out.
        assertTrue(names.get(0).startsWith("Riverside Park"));
        assertFalse(names.contains("Closed Gallery"));
        PlaceItem first = (PlaceItem) list.adapter.items.get(0), second = (PlaceItem) list.adapter.items.get(1);
        assertTrue(first.distanceMeters <= second.distanceMeters);
        // A row shows its distance, its rating and its photo from the server.
        ArticleViewHolder row = (ArticleViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        // Distances are shown in km with two decimals.
        assertEquals("0.00 km", row.distanceView.getText().toString());
        assertEquals("8.2", row.ratingValue.getText().toString());
        assertTrue(loaded(row.image));
        // The banner (or premium) row sits at position 3.
        assertEquals(2, list.adapter.getItemViewType(3));
        assertEquals(list.adapter.items.size() + 1, list.adapter.getItemCount());

        // The row is found by its article id, 201, whatever position it holds.
        Intent article = clickRow(list, list.recyclerView, 201);
        assertEquals(Article.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("chapter"));
        // The article goes to the next screen as a JSON string, read here for its English title.
        assertEquals("Palace Courtyard", new JSONObject(article.getStringExtra("article")).getString("title_en"));
    }

    @Test
    public void hotelRowsShowStarsAndThePrice() throws Exception {
        ArticlesListActivity list = openList("9");
        // Hotels have no banner row.
        assertEquals(list.adapter.items.size(), list.adapter.getItemCount());
        int position = names(list.adapter).indexOf("River View Hotel");
        ArticleViewHolder row = (ArticleViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
        // No currency picked: the local price (CurrencyConverterTest picks another in the settings).
        assertEquals("150000", row.fromValue.getText().toString());
        assertEquals("KRW", row.fromCurrency.getText().toString());
        assertEquals(R.drawable.star4, shadowOf(row.starsImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tipsComeUnderTheirSubchapterHeaders() {
        ArticlesListActivity list = openList("10");
        // Type 1 marks a subchapter header, and the list opens with one.
        assertEquals(1, list.adapter.getItemViewType(0));
        assertEquals("Transport", ((PlaceItem) list.adapter.items.get(0)).name);
        List<String> names = names(list.adapter);
        // Airport train lies under Transport, so the Money header follows it, and Cash and cards
        // follows Money.
        assertTrue(names.indexOf("Money") > names.indexOf("Airport train"));
        assertTrue(names.indexOf("Cash and cards") > names.indexOf("Money"));
        assertEquals(((TextView) list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString(), "Transport");
    }

    @Test
    public void subchapterFilterKeepsItsArticlesAndTheMapToggles() {
        ArticlesListActivity list = openList("2");
        shadowOf(list).clickMenuItem(R.id.filter);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        // "Parks" is the second subchapter of chapter 2.
        assertEquals("Parks", dialog.getListView().getAdapter().getItem(1).toString());
        // Picking "Parks" keeps only that subchapter's articles.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        idle();
        List<String> names = names(list.adapter);
        assertTrue(names.contains("Hilltop Tower"));
        assertFalse(names.contains("Palace Courtyard"));
        // Picking the same entry again lifts the filter, bringing the full list back.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        idle();
        assertTrue(names(list.adapter).size() > 4);

        // The map tab shows the embedded map of this chapter; home hides it again.
        list.bottomNavigation.setSelectedItemId(R.id.navigation_map);
        idle();
        assertEquals(android.view.View.VISIBLE, list.mapFragment.getView().getVisibility());
        assertEquals("2", list.mapFragment.chapterId);
        list.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        idle();
        assertEquals(android.view.View.GONE, list.mapFragment.getView().getVisibility());
    }

    @Test
    public void listFallsBackToEnglishWhereTheLanguageHasNoEntry() throws Exception {
        MyApplication app = (MyApplication) org.robolectric.RuntimeEnvironment.getApplication();
        // Article 204 is stored again with show 0 and an empty title, standing for a missing entry
        // in the chosen language.
        JSONObject museum = new JSONObject(app.getDatabase().getArticleJson("204"));
        museum.put("show", 0).put("title", "");
        app.getDatabase().saveArticle(museum);
        // The language is switched through the preferences, and the finally block removes it so
        // later tests run in the default language.
        MyApplication.prefsEditor.putString("lang", "ru").commit();
        try {
            ArticlesListActivity list = openList("2");
            // Hidden and untitled in "ru": listed by its English entry; hidden in both: left out.
            assertTrue(names(list.adapter).contains("Folk Museum"));
            assertFalse(names(list.adapter).contains("Closed Gallery"));
        } finally {
            MyApplication.prefsEditor.remove("lang").commit();
        }
    }
}
