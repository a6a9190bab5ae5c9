/*
 * Opens the launcher activity through Home.open and checks the home tab: the gallery's pages and
 * their order, the order of chapter tiles, what each tile starts, and that a posted "reload"
 * rebuilds the tiles from the database's "chapters" value. The static helpers treat any view whose
 * tag is a JSONObject as a tile, click tiles or list rows, and read the Intent Robolectric
 * recorded instead of starting it. start then builds the named activity from that Intent. The
 * helpers that click or start something end with idle, so posted and delayed main-looper work has
 * run before the caller asserts.
 */
package com.dordafen.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Served;

/** The home tab from the launcher: gallery, chapter tiles, their rebuild, and what a tile opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Served.start();
    }

    static void idle() {
        // Advancing the main looper's clock by 500 ms runs delayed tasks due in that span, and the
        // second idle runs whatever they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TabMainFragment homeTab(MainIntroActivity activity) {
        // The home tab is the tab bar's child fragment under the tag for index 0.
        return (TabMainFragment) activity.tabBarFragment.getChildFragmentManager().findFragmentByTag(activity.tabBarFragment.tabFragmentTag(0));
    }

    /** The tiles (views tagged with their chapter), in screen order. */
    static List<View> tiles(View view, List<View> found) {
        // This is a pre-order depth-first walk: a tagged view is kept and its children are still
        // searched, and found accumulates across calls and is returned.
        if (view.getTag() instanceof JSONObject) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tiles(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    static List<String> tileIds(TabMainFragment tab) {
        List<String> ids = new ArrayList<>();
        // optString gives "" for a tag without chapter_id.
        for (View v : tiles(tab.rootView, new ArrayList<>())) ids.add(((JSONObject) v.getTag()).optString("chapter_id"));
        return ids;
    }

    /** Clicks the home tile of chapter id and returns the Intent it started. */
    static Intent clickTile(MainIntroActivity activity, String id) {
        for (View v : tiles(homeTab(activity).rootView, new ArrayList<>())) {
            // Every tile with that id is clicked, not only the first; if none started anything,
            // the returned Intent is null.
            if (id.equals(((JSONObject) v.getTag()).optString("chapter_id"))) v.performClick();
        }
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen that intent names (checked first), as the system would start it. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // visible() attaches the window, so views are measured and laid out before the test reads
        // them.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** The row of the list whose article id is id, scrolled into view and clicked. */
    static Intent clickRow(Activity activity, RecyclerView list, int id) {
        ArticlesAdapter adapter = (ArticlesAdapter) list.getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Only view type 0 rows hold articles; other rows are skipped.
            if (adapter.getItemViewType(position) != 0) continue;
            // When the adapter reports more rows than items, one extra row sits at position 3, so
            // positions from 3 on map one item back. With 10 items and 11 rows, position 5 reads
            // items[4] and position 2 reads items[2].
            int index = position >= 3 && adapter.getItemCount() > adapter.items.size() ? position - 1 : position;
            if (((PlaceItem) adapter.items.get(index)).id == id) {
                // RecyclerView only has holders for laid-out rows, so the row is scrolled to and
                // idled before findViewHolderForAdapterPosition.
                list.scrollToPosition(position);
                idle();
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                idle();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** Waits for Picasso to bring the view its image (after ShellTest.freshPicasso() before the screen opened). */
    static boolean loaded(ImageView view) throws InterruptedException {
        // At most 200 rounds of a 25 ms sleep plus 50 ms of scheduler time, about 5 s of real
        // time; the result tells whether a drawable arrived.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            ShellTest.idle(50);
        }
        return view.getDrawable() != null;
    }

    @Test
    public void homeShowsGalleryAndSortedTilesAndOpensAList() throws Exception {
        MainIntroActivity activity = Home.open();
        TabMainFragment tab = homeTab(activity);
        // Gallery: type 1 images only, by pos.
        assertEquals(3, tab.galleryPager.getAdapter().getCount());
        assertEquals("g1.png", TabMainFragment.imageArray.getJSONObject(0).getString("img"));
        assertEquals("g3.png", TabMainFragment.imageArray.getJSONObject(2).getString("img"));
        // Server chapters by chapter_pos, then the local tiles.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "9", "8", "14", "10", "discovermore", "airports", "xe", "sos", "offline", "premium", "settings"), tileIds(tab));

        // Chapter 2's list gets its id, its title and only its own article ids.
        Intent list = clickTile(activity, "2");
        assertEquals(ArticlesListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("chapter"));
        assertEquals("Sights", list.getStringExtra("title"));
        assertTrue(list.getStringArrayListExtra("articles").containsAll(Arrays.asList("201", "205", "207")));
        assertFalse(list.getStringArrayListExtra("articles").contains("301"));
    }

    @Test
    public void tilesOpenWhatTheirChapterNames() throws Exception {
        MainIntroActivity activity = Home.open();
        // "index" opens its first article of this city (CITY_ID 1): 100, not 190 of city 2.
        Intent index = clickTile(activity, "1");
        assertEquals(Article.class.getName(), index.getComponent().getClassName());
        assertEquals(100, new JSONObject(index.getStringExtra("article")).getInt("id"));
        assertEquals(DiscoverMoreActivity.class.getName(), clickTile(activity, "discovermore").getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), clickTile(activity, "settings").getComponent().getClassName());
        assertEquals(com.dordafen.travel.flightstatus.AirportsActivity.class.getName(), clickTile(activity, "airports").getComponent().getClassName());
        assertEquals(com.dordafen.currencyconverter.MainActivity.class.getName(), clickTile(activity, "xe").getComponent().getClassName());
        assertEquals(app.ui.AppData.currencyName, MyApplication.config.getString("currency_name"));
    }

    @Test
    public void eventsRebuildTheTiles() throws Exception {
        MainIntroActivity activity = Home.open();
        TabMainFragment tab = homeTab(activity);
        int before = tileIds(tab).size();
        JSONObject chapters = new JSONObject(activity.app.getDatabase().readDataValue("chapters"));
        // Two chapters with chapter_pos 1 are added to the stored chapters JSON; the reload
        // handler rebuilds the tiles from that saved value.
        chapters.put("11", new JSONObject("{'chapter_id':'11','chapter_title':'Markets','chapter_url':'places','chapter_pos':1}"));
        chapters.put("7", new JSONObject("{'chapter_id':'7','chapter_title':'Never','chapter_url':'places','chapter_pos':1}"));
        activity.app.getDatabase().saveDataValue("chapters", chapters.toString());
        // Posting "reload" on the default bus is what the update check does after storing a feed;
        // idle lets the handler rebuild.
        EventBus.getDefault().post(new ActionEvent("reload"));
        idle();
        // One new tile (chapter 7 never gets one), nothing doubled.
        assertEquals(before + 1, tileIds(tab).size());
        assertTrue(tileIds(tab).contains("11"));
        assertFalse(tileIds(tab).contains("7"));
    }
}
