/*
 * Shows one airport's flight board, with departure and arrival tabs, a header filled from the
 * airport entry of the app config, a search field and a FlightsAdapter list. fetchFlights builds
 * the request address from airportId, the tab flag, page and language, and adds a Volley request
 * tagged with this fragment to a shared queue. The loading, lastArrivals and loadingMore flags
 * decide whether a call made during a running load cancels that load or only reschedules. Resuming
 * and becoming visible call fetchFlights and updateDate; pausing and hiding clear everything
 * posted on both handlers.
 */
package app.flights;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordafen.travel.BaseActivity;
import com.dordafen.travel.JsonInflateRequest;
import com.dordafen.travel.MyApplication;
import com.dordafen.travel.seoul.R;

import app.core.Dispatcher;
import app.library.TypedAdapter;
import app.ui.TabChangeListener;

import app.core.DelayedTask;
import app.core.MultiCallback;

import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class FlightsFragment extends Fragment {

    public MyApplication app;
    /**
     * Static, so all instances share one queue; each onCreateView replaces it with a new one.
     */
    public static RequestQueue requestQueue;
    public String airportId;
    /**
     * Language code added to every request address; en_GB is reduced to en.
     */
    public static String language;

    public JSONArray airports;

    public FlightsAdapter adapter;
    public TextView airportNameView;
    public TextView airportCodeView;
    public TextView dateView;
    /**
     * Zone for the clock; stays UTC if the airport config cannot be read.
     */
    public String timeZone = "UTC";
    /**
     * handler carries delayed update tasks and clockHandler the clock tasks; each is cleared
     * separately on pause and hide.
     */
    public Handler handler, clockHandler;
    /**
     * arrivals is the tab being requested and lastArrivals the tab of the last fetch; when they
     * differ, the shown data belongs to the other tab.
     */
    public boolean arrivals = false;
    /**
     * loading is set by every fetch; loadingMore marks a fetch for the next page.
     */
    public boolean loading = false;
    public boolean lastArrivals = false;
    public RecyclerView recyclerView;
    /**
     * Page number sent as p in the request address.
     */
    public int page = 0;
    public boolean loadingMore = false;
    public boolean visible = false;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public ImageButton refreshButton;

    // Builds the view: tabs, airport header, search field and flight list
    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        // Kept for the localized config strings read below.
        app = (MyApplication) getActivity().getApplicationContext();
        requestQueue = Volley.newRequestQueue(requireContext());
        language = ((BaseActivity)getActivity()).languageCode; if (language.equals("en_GB")) language = "en";

        View root = inflater.inflate(R.layout.fragment_main, container, false);

        ImageButton lb = root.findViewById(R.id.LeftButton);
        ImageButton rb = root.findViewById(R.id.RightButton);

        // Posts on the main thread, so delayed tasks can touch views.
        handler = new Handler(MyApplication.appContext.getMainLooper());
        Log.d("UPD", "Created handler: " + handler.toString());

        TabHost tb = root.findViewById(R.id.tabHost);
        tb.setup();

        // Tab 0 is departures and tab 1 arrivals; tab 0 is selected before the change listener is
        // attached, so that first selection never reaches it.
        TabHost.TabSpec spec = tb.newTabSpec("tag1");
        spec.setContent(R.id.tab1);
        spec.setIndicator(this.requireContext().getString(R.string.departures));
        tb.addTab(spec);

        spec = tb.newTabSpec("tag2");
        spec.setContent(R.id.tab2);
        spec.setIndicator(this.requireContext().getString(R.string.arrivals));
        tb.addTab(spec);

        progressBar = root.findViewById(R.id.next12progress);

        tb.setCurrentTab(0);
        tb.setOnTabChangedListener(new TabChangeListener(1, this));

        // Refresh button

        refreshButton = root.findViewById(R.id.refresh);
        refreshButton.setOnClickListener(new FlightsClickListener(6, this));

        try {
            // Reads id, iata, tz and localized names from the airport entry; a JSONException stops
            // at the failing key and leaves the later fields unset.
            JSONObject ob = MyApplication.config.getJSONObject("airport");
            airportId = ob.getString("id");

            airportNameView = root.findViewById(R.id.AirportName);
            airportNameView.setText(app.getLocalizedString("name", ob));
            airportNameView.setOnClickListener(null);

            airportCodeView = root.findViewById(R.id.AirportCode);

            airportCodeView.setText(ob.getString("iata") + ", " + app.getLocalizedString("city", ob) + ", " + app.getLocalizedString("country", ob));
            airportCodeView.setOnClickListener(null);

            timeZone = ob.getString("tz");
            if (timeZone == null) timeZone = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        timeFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

        dateView = root.findViewById(R.id.Date);
        // updateDate reads timeZone, so it runs only after the config read above.
        updateDate();

        final EditText search = root.findViewById(R.id.Search);

        // The touch listener reacts to taps on the right-hand icon, which SearchFocusListener adds
        // on focus and the search action removes.
        search.setOnTouchListener(new DrawableTouchListener(search));
        search.setOnFocusChangeListener(new SearchFocusListener(search));
        search.setOnEditorActionListener(new SearchEditorActionListener(search));
        search.addTextChangedListener(new SearchTextWatcher(2, this));

        swipeRefresh = root.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new MultiCallback(14, this));

        recyclerView = (RecyclerView) root.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        root.getContext();
        // layoutManager must exist before loadMore runs, since it reads the child count and
        // positions from it.
        layoutManager = new LinearLayoutManager(root.getContext());
        recyclerView.addOnScrollListener(new FlightsScrollListener(1, this));
        recyclerView.setLayoutManager(layoutManager);

        // Created with arrivals, false at this point, as its departure flag; fetchFlights keeps
        // the two in step when the tab changes.
        adapter = new FlightsAdapter(requireContext(), arrivals);
        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    // Refreshes the list and restarts the updates and the clock
    @Override
    public final void onResume() {
        super.onResume();

        // Rebinds all rows, so the time attribute follows the current 24-hour setting.
        if (adapter != null) adapter.notifyDataSetChanged();

        // handler is null until onCreateView has run, so a resume before the view exists fetches
        // nothing.
        if (handler != null) {
            fetchFlights();
        }

        if (clockHandler != null) {
            updateDate();
        }
    }

    // Stops pending updates and the clock
    @Override
    public final void onPause() {
        super.onPause();

        if (handler != null) {
            // Removing with null clears every task posted through this handler, including a
            // pending scheduled update.
            handler.removeCallbacksAndMessages(null);
        }

        if (clockHandler != null) {
            clockHandler.removeCallbacksAndMessages(null);
        }
    }

    // Starts or stops the updates when the fragment is shown or hidden
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visible = isVisibleToUser;

        // Becoming visible resets loadingMore, so the next request leaves out the n flag.
        if (isVisibleToUser) {
            Log.d("show", toString());
            loadingMore = false;
            if (handler != null) {
                fetchFlights();
            }

            if (clockHandler != null) {
                updateDate();
            }
        } else {
            Log.d("hide", toString());
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            if (clockHandler != null) {
                clockHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public LinearLayoutManager layoutManager;

    /**
     * Fetches the next page when the last row is on screen and no load is running. Example: 5
     * visible children from position 16 with 21 items give 16 + 5 = 21, which triggers; from
     * position 15 they do not.
     */
    public final void loadMore() {
        if (!loading && !loadingMore) {
            int firstVisibleItem, visibleItemCount, totalItemCount;

            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                // Set before fetchFlights so the address carries the n flag; setUserVisibleHint
                // resets it.
                loadingMore = true;

                progressBar.setVisibility(ProgressBar.VISIBLE);

                fetchFlights();
            }
        }
    }

    public final void scheduleUpdate() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Replaces any pending tasks with one DelayedTask run after 3 × 60000 ms, which is three
        // minutes.
        handler.postDelayed(new DelayedTask(22, this), 3 * 60000);
    }

    /**
     * Formats HH:mm in the airport zone and passes the formatter to a BoardClockRunnable posted
     * after 10 ms; clockHandler is created once and then reused.
     */
    public final void updateDate() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        timeFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

        if (clockHandler == null) clockHandler = new Handler(app.getMainLooper());
        clockHandler.postDelayed(new BoardClockRunnable(this, timeFormat), 10);
    }

    public final void fetchFlights() {
        // While a load runs on the same tab, a call adds no request and only reschedules; on a
        // changed tab the running requests are dropped first.
        if (loading) {
            if (lastArrivals != arrivals) {
                // cancelAll cancels every queued request whose tag is this fragment.
                requestQueue.cancelAll(this);
                Log.d("UPD", "Cancel prev update");
            } else {
                scheduleUpdate();
                Log.d("UPD", "Update in progress...");
                return;
            }
        }

        // On a tab switch the data is cleared: with allFlights null, applyFilter leaves an empty
        // list and returns before notifying, hence the explicit notify; the filter text is kept.
        if (lastArrivals != arrivals) {
            adapter.allFlights = null;
            adapter.departure = arrivals;
            adapter.applyFilter(adapter.filter);
            adapter.notifyDataSetChanged();
            Log.d("UPD", "Clear data");
        }
        // Record the tab now, so the next call can tell whether it changed.
        lastArrivals = arrivals;
        loading = true;

        // Example: airportId 12, arrivals true, page 2, loadingMore true and language en give the
        // base address followed by /fs/x/12/1?p=2&n&ln=en.
        String url = MyApplication.config.optString("BASE_URL") + "/fs/x/" + airportId + "/" + (arrivals ? "1" : "0") + "?p=" + page + (loadingMore ? "&n" : "" ) + "&ln=" + language;

        Log.d("UPD", url);

        Request request = new JsonInflateRequest(url,
                new Dispatcher(20, this),
                new TypedAdapter(16, this));

        // Tagging with this fragment is what lets cancelAll(this) above find the request.
        request.setTag(this);
        requestQueue.add(request);

        // requireContext throws when the fragment is detached; the request is already queued, so
        // the empty catch only skips the spin.
        try {
            Animation rotation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate);
            refreshButton.startAnimation(rotation);
        } catch (Exception e) { }
    }

}
