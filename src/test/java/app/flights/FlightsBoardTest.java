package app.flights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.appcompat.widget.z2_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.Dispatcher;
import app.library.TypedAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.dordafen.travel.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The flights board's jobs: served rows, the filter, the next page, an error answer, the URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlightsBoardTest {
    private FlightsFragment fragment;
    private final List<Request> sent = new ArrayList<>();

    private static JSONObject flight(String code, String number, String status, int delay, String from, String to) throws Exception {
        JSONObject time = new JSONObject().put("@attributes", new JSONObject().put("Time", "1:05 PM").put("Time24", "13:05"));
        return new JSONObject().put("AirlineCode", code).put("FlightNumber", number).put("StatusCode", status)
                .put("DelayAmount", delay).put("Departure_Airport", from).put("Arrival_Airport", to)
                .put("Departure_Airport_name", from + " City").put("Arrival_Airport_name", to + " City")
                .put("Departure", new JSONObject().put("ScheduledTime", time)).put("Arrival", new JSONObject().put("ScheduledTime", time));
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MyApplication.config = new JSONObject().put("BASE_URL", "http://127.0.0.1:8099");
        MyApplication.appContext = context;
        // The app sets its Picasso at start; the logo load needs one here too.
        try {
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(context).build());
        } catch (IllegalStateException alreadySet) {
            // An earlier test of this run has set it.
        }
        fragment = new FlightsFragment();
        fragment.airportId = "ICN";
        FlightsFragment.language = "en";
        fragment.handler = new Handler(Looper.getMainLooper());
        fragment.progressBar = new ProgressBar(context);
        fragment.refreshButton = new ImageButton(context);
        fragment.swipeRefresh = new SwipeRefreshLayout(context);
        fragment.layoutManager = new LinearLayoutManager(context);
        fragment.adapter = new FlightsAdapter(context, false);
        FlightsFragment.requestQueue = new RequestQueue(new NoCache(), request -> {
            throw new VolleyError("no network in this test");
        }) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                sent.add(request);
                return request;
            }
        };
    }

    private JSONObject page(JSONObject... flights) throws Exception {
        JSONArray x = new JSONArray();
        for (JSONObject f : flights) x.put(f);
        return new JSONObject().put("x", x);
    }

    @Test
    public void fetchUsesTheConfiguredServerForBothDirections() throws Exception {
        fragment.fetchFlights();
        assertEquals("http://127.0.0.1:8099/fs/x/ICN/0?p=0&ln=en", sent.get(0).getUrl());
        assertTrue(fragment.loading);
        new Dispatcher(20, fragment).onResponse(new JSONObject().put("x", new JSONArray()));
        fragment.arrivals = true;
        fragment.fetchFlights();
        assertEquals("http://127.0.0.1:8099/fs/x/ICN/1?p=0&ln=en", sent.get(1).getUrl());
        assertTrue(fragment.adapter.departure);
    }

    @Test
    public void servedRowsFillTheBoardAndTheFilterNarrowsThem() throws Exception {
        fragment.loading = true;
        new Dispatcher(20, fragment).onResponse(page(flight("XJ", "101", "S", 0, "ICN", "NRT"),
                flight("XK", "202", "C", 0, "ICN", "PVG"), flight("XQ", "303", "S", 20, "ICN", "LHR")));
        assertFalse(fragment.loading);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        // The banner row comes first.
        assertEquals(4, fragment.adapter.getItemCount());

        EditText search = new EditText(RuntimeEnvironment.getApplication());
        search.addTextChangedListener(new z2_2(2, fragment));
        search.setText("PVG");
        assertEquals(1, fragment.adapter.filteredFlights.length());
        assertEquals("202", fragment.adapter.filteredFlights.getJSONObject(0).getString("FlightNumber"));
        // The clear icon empties the field, and the whole board shows again.
        new j_2(null, 22, search).run();
        assertEquals(3, fragment.adapter.filteredFlights.length());
    }

    @Test
    public void rowsShowStatusAndDelayColours() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new Dispatcher(20, fragment).onResponse(page(flight("XJ", "101", "S", 0, "ICN", "NRT"),
                flight("XK", "202", "C", 0, "ICN", "PVG"), flight("XQ", "303", "S", 20, "ICN", "LHR")));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        FlightHolder cancelled = (FlightHolder) fragment.adapter.onCreateViewHolder(parent, 0);
        fragment.adapter.onBindViewHolder(cancelled, 2);
        assertEquals(context.getString(com.dordafen.travel.seoul.R.string.canceled), cancelled.status.getText().toString());
        assertEquals(0xffff0000, cancelled.status.getCurrentTextColor());
        FlightHolder delayed = (FlightHolder) fragment.adapter.onCreateViewHolder(parent, 0);
        fragment.adapter.onBindViewHolder(delayed, 3);
        assertTrue(delayed.status.getText().toString().startsWith(context.getString(com.dordafen.travel.seoul.R.string.delayed) + " 20"));
        assertEquals("XQ 303", ((TextView) delayed.flight).getText().toString());
    }

    @Test
    public void theNextPageIsAppendedAndARefreshStartsOver() throws Exception {
        new Dispatcher(20, fragment).onResponse(page(flight("XJ", "101", "S", 0, "ICN", "NRT")));
        fragment.loadingMore = true;
        fragment.fetchFlights();
        assertEquals("http://127.0.0.1:8099/fs/x/ICN/0?p=0&n&ln=en", sent.get(0).getUrl());
        new Dispatcher(20, fragment).onResponse(page(flight("XK", "202", "S", 0, "ICN", "PVG")));
        assertEquals(2, fragment.adapter.allFlights.length());
        // The three-minute refresh reloads the first page without "&n".
        new androidx.activity.i_2(22, fragment).run();
        assertEquals("http://127.0.0.1:8099/fs/x/ICN/0?p=0&ln=en", sent.get(1).getUrl());
        new Dispatcher(20, fragment).onResponse(page(flight("XQ", "303", "S", 0, "ICN", "LHR")));
        assertEquals(1, fragment.adapter.allFlights.length());
    }

    @Test
    public void anErrorStopsTheSpinnersAndKeepsTheRows() throws Exception {
        new Dispatcher(20, fragment).onResponse(page(flight("XJ", "101", "S", 0, "ICN", "NRT")));
        fragment.loading = true;
        fragment.progressBar.setVisibility(View.VISIBLE);
        new TypedAdapter(16, fragment).onErrorResponse(new VolleyError("down"));
        assertFalse(fragment.loading);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals(2, fragment.adapter.getItemCount());
    }
}
