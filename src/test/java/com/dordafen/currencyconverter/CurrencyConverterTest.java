package com.dordafen.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import app.bridge.DelegatingCallbacks;
import app.core.Dispatcher;
import app.library.TypedAdapter;
import app.ui.AppData;
import app.ui.ViewHolder;

import com.dordafen.travel.MyApplication;
import com.dordafen.travel.seoul.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The converter, the currency picker with its favourites and filter, and the rate history chart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CurrencyConverterTest {
    private SharedPreferences prefs;

    private static JSONObject currency(String id, int pos, String name) throws Exception {
        return new JSONObject().put("id", id).put("pos", pos).put("name_en", name);
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("converter", 0);
        AppData.prefs = prefs;
        AppData.prefsEditor = prefs.edit();
        AppData.defaultLang = "en";
        AppData.currencyName = "KRW";
        AppData.getInstance().favorites = null;
        AppData.strings = new JSONObject()
                .put("x", new JSONObject().put("KRW", new JSONObject().put("rate", 1.0))
                        .put("USD", new JSONObject().put("rate", 0.0008)).put("EUR", new JSONObject().put("rate", 0.0007)))
                .put("c", new JSONObject().put("KRW", currency("KRW", 1, "Won"))
                        .put("USD", currency("USD", 2, "Dollar")).put("EUR", currency("EUR", 3, "Euro")));
        MyApplication.config = new JSONObject().put("BASE_URL", "http://127.0.0.1:9");
    }

    @Test
    public void anAmountIsConvertedAndALongPressResetsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("KRW", activity.fromCurrency);
        assertEquals("USD", activity.toCurrency);
        activity.fromAmountView.setNewText("1000");
        assertEquals(AppData.formatNumber(0.8), activity.toAmountView.getText().toString());
        activity.fromAmountView.performLongClick();
        assertEquals("0", activity.fromAmountView.getText().toString());
        assertEquals("0", activity.toAmountView.getText().toString());

        // The target currency is picked through the selector.
        activity.toButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CurrencySelector.class.getName(), pick.getComponent().getClassName());
        activity.onActivityResult(MainActivity.PICK_TO, Activity.RESULT_OK, new Intent().putExtra("currency", "EUR"));
        activity.fromAmountView.setNewText("1000");
        assertEquals("EUR", activity.toButton.getText().toString());
        assertEquals(AppData.formatNumber(0.7), activity.toAmountView.getText().toString());
    }

    @Test
    public void favouritesComeFirstAndTheFilterNarrowsTheList() throws Exception {
        CurrencySelector selector = Robolectric.buildActivity(CurrencySelector.class,
                new Intent().putExtra("target", MainActivity.PICK_FROM)).setup().get();
        assertEquals(3, selector.adapter.getCount());
        assertEquals("KRW", selector.adapter.getItem(0));

        View row = selector.adapter.getView(2, null, selector.listView);
        ((ViewHolder) row.getTag()).favButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getStringSet("curr_favorites", null).contains("EUR"));
        assertEquals("EUR", selector.adapter.getItem(0));
        assertEquals(1, selector.adapter.numFavorites);

        selector.searchView.setText("doll");
        for (int i = 0; i < 100 && selector.adapter.getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, selector.adapter.getCount());
        assertEquals("USD", selector.adapter.getItem(0));

        selector.pick("USD");
        assertEquals("USD", shadowOf(selector).getResultIntent().getStringExtra("currency"));
    }

    @Test
    public void pickingFromSettingsStoresTheCurrencyAndItsRate() {
        CurrencySelector selector = Robolectric.buildActivity(CurrencySelector.class).setup().get();
        selector.pick("USD");
        assertEquals("USD", prefs.getString("curr_from", null));
        assertEquals(0.0008f, prefs.getFloat("curr_k", 0f), 1e-9f);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
    }

    @Test
    public void theHistoryIsChartedForTheChosenPeriodAndAnErrorHidesTheProgress() throws Exception {
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class,
                new Intent().putExtra("from", "KRW").putExtra("to", "USD")).setup().get();
        JSONArray history = new JSONArray();
        String[] days = {"2026-01-01", "2026-01-20", "2026-01-27", "2026-02-02", "2026-02-03"};
        for (int i = 0; i < days.length; i++) {
            history.put(new JSONObject().put("d", days[i]).put("v", 0.0007 + i * 0.00001));
        }
        new TypedAdapter(17, graph).onResponse(new JSONObject().put("h", history));
        // The first tab is the last 7 days.
        assertEquals(2, graph.chart.values.size());
        assertEquals("02.02", new Dispatcher(21, graph).c(0f));
        graph.tabHost.setCurrentTab(1);
        assertEquals(4, graph.dateLabels.size());
        graph.tabHost.setCurrentTab(3);
        assertEquals(5, graph.chart.values.size());
        assertEquals("", new Dispatcher(21, graph).c(9f));

        GraphActivity failed = Robolectric.buildActivity(GraphActivity.class,
                new Intent().putExtra("from", "KRW").putExtra("to", "EUR")).setup().get();
        new DelegatingCallbacks(30, failed).onErrorResponse(new com.android.volley.VolleyError("down"));
        assertEquals(View.GONE, failed.findViewById(R.id.progressBarGraph).getVisibility());
    }
}
