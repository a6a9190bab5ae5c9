/*
 * Exercises the currency screens against the stub server. It covers the converter opened from the
 * home tile with its amount formatting, the CurrencySelector with favourites and filtering, the
 * rate-history graph, the Settings picker whose choice is stored in MyApplication.prefs and then
 * used by hotel prices, and a failing history request. Activities are built one at a time: the
 * intent the shadow records as started builds the next screen, and results go back through
 * receiveResult the way the framework would deliver them.
 */
package com.dordafen.currencyconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.Home.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.Home;
import app.ui.ViewHolder;

import com.dordafen.travel.ArticleViewHolder;
import com.dordafen.travel.ArticlesListActivity;
import com.dordafen.travel.MainIntroActivity;
import com.dordafen.travel.MyApplication;
import com.dordafen.travel.PlaceItem;
import com.dordafen.travel.SettingsActivity;
import com.dordafen.travel.seoul.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Served;

/** The converter from the home tile, the picker from Settings, and the history's error answer. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterTest {
    @Before
    public void startServer() throws Exception {
        // Runs before every test, so the rates and history requests have an answer.
        Served.start();
    }

    /** Types the filter text, waits for the list, and clicks the first row; returns the result. */
    private static Intent pickFirst(CurrencySelector selector, String filter, int rows) throws Exception {
        selector.searchView.setText(filter);
        // The filter may apply after setText returns, so the test waits until the list shows the
        // expected count.
        waitFor(() -> selector.adapter.getCount() == rows);
        // The count must match exactly, so a filter that lets an extra currency through fails
        // here, before the click.
        assertEquals(rows, selector.adapter.getCount());
        // The click passes row 0's view with position 0 and id 0, as a tap on the first row would.
        selector.listView.performItemClick(selector.adapter.getView(0, null, selector.listView), 0, 0);
        // The selector's result intent is what the caller would receive.
        return shadowOf(selector).getResultIntent();
    }

    @Test
    public void converterFromTheHomeTile() throws Exception {
        Intent tile = Home.tile(Home.open(), "xe");
        assertEquals(MainActivity.class.getName(), tile.getComponent().getClassName());
        MainActivity converter = Robolectric.buildActivity(MainActivity.class, tile).setup().visible().get();
        // Opened from the tile, the converter starts from KRW.
        assertEquals("KRW", converter.fromCurrency);
        // 10,000,000 KRW at 0.00072 gives 7,200, printed as "7 200.00".
        converter.fromAmountView.setNewText("10000000");
        // 0.00072 USD per won, digits grouped by three, two decimals.
        assertEquals("7 200.00", converter.toAmountView.getText().toString());
        converter.fromAmountView.performLongClick();
        // A long press resets the amount to "0".
        assertEquals("0", converter.fromAmountView.getText().toString());

        // The target currency is picked through the selector: favourites first, then the filter.
        converter.toButton.performClick();
        // The selector is started for a result; its intent is kept so the answer can be matched to
        // this request.
        Intent pick = shadowOf(converter).getNextStartedActivityForResult().intent;
        CurrencySelector selector = Robolectric.buildActivity(CurrencySelector.class, pick).setup().visible().get();
        // Before any favourite changes, KRW is first in the list.
        assertEquals("KRW", selector.adapter.getItem(0));
        ((ViewHolder) selector.adapter.getView(2, null, selector.listView).getTag()).favButton.performClick();
        // Running the main looper applies the reorder that follows the favourite click, after
        // which EUR moves to the top.
        shadowOf(getMainLooper()).idle();
        assertEquals("EUR", selector.adapter.getItem(0));
        // Favourites are kept as a string set under "curr_favorites".
        assertTrue(MyApplication.prefs.getStringSet("curr_favorites", null).contains("EUR"));
        Intent picked = pickFirst(selector, "eur", 1);
        // The original request intent is passed back with the result so the converter's result
        // handler sees its own request.
        shadowOf(converter).receiveResult(pick, Activity.RESULT_OK, picked);
        // The amount is entered again so it is converted at the new rate: 6,600 / 10,000,000 gives
        // 0.00066 EUR per won.
        converter.fromAmountView.setNewText("10000000");
        assertEquals("EUR", converter.toButton.getText().toString());
        assertEquals("6 600.00", converter.toAmountView.getText().toString());

        // The rate history of the pair, served, for the chosen period.
        ArrayList<View> found = new ArrayList<>();
        // The history button is found by its one-character label text.
        converter.getWindow().getDecorView().findViewsWithText(found, "\u2197", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class, shadowOf(converter).getNextStartedActivity()).setup().get();
        // historyData becomes non-null once the history answer has been read.
        waitFor(() -> graph.historyData != null);
        // The number of points in the first period shown, kept to compare with the longer period
        // below.
        int week = graph.chart.values.size();
        assertTrue(week > 0);
        assertEquals(View.GONE, graph.findViewById(R.id.progressBarGraph).getVisibility());
        assertEquals("16.12", graph.chart.getXLabel(week - 1));
        assertEquals(0.000678004f, graph.chart.values.get(week - 1), 1e-9f);
        // Tab 3 is a longer period, so it must hold more points than the first one.
        graph.tabHost.setCurrentTab(3);
        assertTrue(graph.chart.values.size() > week);
        // Asking for the label one past the last point gives "", so out-of-range indices draw no
        // text.
        assertEquals("", graph.chart.getXLabel(graph.chart.values.size()));
    }

    @Test
    public void settingsPickerStoresTheCurrencyAndHotelPricesFollowIt() throws Exception {
        MainIntroActivity home = Home.open();
        Intent settingsIntent = Home.tile(home, "settings");
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        ActivityController<SettingsActivity> shown = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().visible();
        SettingsActivity settings = shown.get();
        ListView prefs = settings.findViewById(android.R.id.list);
        ListAdapter items = prefs.getAdapter();
        // The currency preference is found by its key "currPref" in the list's adapter and clicked
        // like a tap on its row.
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i) instanceof android.preference.Preference
                    && "currPref".equals(((android.preference.Preference) items.getItem(i)).getKey())) {
                prefs.performItemClick(items.getView(i, null, prefs), i, i);
            }
        }
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        CurrencySelector selector = Robolectric.buildActivity(CurrencySelector.class, pick).setup().get();
        // "doll" leaves one currency, USD, and the selector stores it before finishing.
        pickFirst(selector, "doll", 1);
        assertEquals("USD", MyApplication.prefs.getString("curr_from", null));
        // curr_k holds the rate of the chosen currency per won.
        assertEquals(0.00072f, MyApplication.prefs.getFloat("curr_k", 0f), 1e-9f);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // back in the settings, and then in the hotels: prices in dollars (150000 KRW at 0.00072)
        shown.pause().resume();
        // The home tile tagged "9" opens the hotels list.
        Intent hotelsTile = Home.tile(home, "9");
        assertEquals(ArticlesListActivity.class.getName(), hotelsTile.getComponent().getClassName());
        ArticlesListActivity hotels = Robolectric.buildActivity(ArticlesListActivity.class, hotelsTile).setup().visible().get();
        // Half a second of main-clock time for the list to load and lay out its rows.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        int position = -1;
        for (int i = 0; i < hotels.adapter.items.size(); i++) {
            // If several items have this name the last one wins; -1 remains when none does.
            if ("River View Hotel".equals(((PlaceItem) hotels.adapter.items.get(i)).name)) position = i;
        }
        ArticleViewHolder row = (ArticleViewHolder) hotels.recyclerView.findViewHolderForAdapterPosition(position);
        // 150,000 KRW at 0.00072 gives 108 dollars.
        assertEquals("108", row.fromValue.getText().toString());
        assertEquals("USD", row.fromCurrency.getText().toString());
    }

    @Test
    public void aHistoryErrorHidesTheProgress() throws Exception {
        // The tile fills AppData, which the converter's screens read.
        Home.tile(Home.open(), "xe");
        // With the /missing prefix the history request fails.
        MyApplication.config.put("BASE_URL", MyApplication.config.getString("BASE_URL") + "/missing");
        // The graph is built straight from an intent with from and to extras, without the
        // converter.
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class,
                new Intent().putExtra("from", "KRW").putExtra("to", "USD")).setup().get();
        waitFor(() -> graph.findViewById(R.id.progressBarGraph).getVisibility() == View.GONE);
        assertEquals(View.GONE, graph.findViewById(R.id.progressBarGraph).getVisibility());
        // After the failure no history data is kept.
        assertEquals(null, graph.historyData);
    }
}
