/*
 * Shows the exchange-rate history between the two currencies passed as the extras "from" and "to".
 * onCreate builds a tab host with one tab per entry of PERIOD_DAYS, a progress bar and a line
 * chart, then asks the configured server for the history JSON with Volley, handing this activity
 * to the request's listeners. historyData stays null until loaded, and populateChart does nothing
 * before then; once data is there it hides the progress bar and draws the points inside the
 * selected tab's period.
 */
package com.dordafen.currencyconverter;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;

import app.bridge.DelegatingCallbacks;
import app.core.Dispatcher;
import app.library.TypedAdapter;
import app.ui.AppData;
import app.ui.LocalizedActivity;
import app.ui.OffsetView;
import app.ui.TabChangeListener;

import com.android.volley.toolbox.Volley;
import com.dordafen.travel.JsonInflateRequest;
import com.dordafen.travel.seoul.R;
import com.github.mikephil.charting.charts.LineChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rate history of a currency pair from the server, drawn for the period of the chosen tab.
 */
public class GraphActivity extends LocalizedActivity {
    /**
     * Tab order follows this array and populateChart indexes it by the current tab, so tab 2 shows
     * 90 days.
     */
    public static final int[] PERIOD_DAYS = {7, 30, 90, 365};

    public List dateLabels = new ArrayList();
    public JSONObject historyData;
    public TabHost tabHost;
    public LineChart chart;
    public String from;
    public String to;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.from = getIntent().getStringExtra("from");
        this.to = getIntent().getStringExtra("to");
        setTitle(this.from + " / " + this.to);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.tabHost = new TabHost(this, null);
        LinearLayout tabs = new LinearLayout(this);
        tabs.setOrientation(LinearLayout.VERTICAL);
        TabWidget widget = new TabWidget(this);
        // TabHost.setup looks up its tab widget and content frame by exactly these framework ids,
        // so changing them breaks setup.
        widget.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        tabs.addView(widget);
        tabs.addView(content);
        this.tabHost.addView(tabs);
        this.tabHost.setup();
        for (int days : PERIOD_DAYS) {
            // Each tab's content is an empty view; the chart sits outside the tab host, and only
            // the selected tab index matters to it.
            this.tabHost.addTab(this.tabHost.newTabSpec("d" + days).setIndicator(days + " d").setContent(tag -> new View(this)));
        }
        this.tabHost.setOnTabChangedListener(new TabChangeListener(0, this));
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setId(R.id.progressBarGraph);
        this.chart = new LineChart(this);
        this.chart.setXAxisFormatter(new Dispatcher(21, this));
        this.chart.setMarker(new OffsetView(this));
        root.addView(this.tabHost);
        root.addView(progressBar);
        root.addView(this.chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String url = com.dordafen.travel.MyApplication.config.optString("BASE_URL") + "/xe/h/" + this.from + "/" + this.to;
        Volley.newRequestQueue(this).add(new JsonInflateRequest(url, new TypedAdapter(17, this), new DelegatingCallbacks(30, this)));
    }

    // Draws the points of historyData ("h": [{"d": "yyyy-MM-dd", "v": rate}]) within the tab's period
    public final void populateChart() throws JSONException, ParseException {
        if (this.historyData == null) return;
        findViewById(R.id.progressBarGraph).setVisibility(View.GONE);
        JSONArray history = this.historyData.getJSONArray("h");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat labelFormat = new SimpleDateFormat("dd.MM", Locale.US);
        // Math.max turns a current tab of -1, when no tab is selected, into the first period
        // instead of an index out of range.
        int days = PERIOD_DAYS[Math.max(0, this.tabHost.getCurrentTab())];
        List<Float> values = new ArrayList<>();
        this.dateLabels = new ArrayList();
        if (history.length() > 0) {
            // The period is counted back from the last entry's date, not from today, so old data
            // still fills the chart.
            long last = dayFormat.parse(history.getJSONObject(history.length() - 1).getString("d")).getTime();
            for (int i = 0; i < history.length(); i++) {
                JSONObject point = history.getJSONObject(i);
                Date date = dayFormat.parse(point.getString("d"));
                // With 7 days and the last point on day 31, a point on day 24 lies exactly 7 ×
                // 86400000 ms earlier and is dropped, while day 25 is kept, so the chart shows the
                // last 7 dates; the L keeps 365 days from overflowing int.
                if (last - date.getTime() >= days * 86400000L) continue;
                values.add((float) point.getDouble("v"));
                // dateLabels gets one label per added value in the same order, so label i belongs
                // to value i.
                this.dateLabels.add(labelFormat.format(date));
            }
        }
        this.chart.setData(values);
    }
}
