/*
 * Drives the airport flights board in Robolectric against the stub server. Each test builds
 * AirportsActivity, waits on the FlightsAdapter's item count as pages arrive, and then checks
 * rows, paging, the refreshes, search filtering, airline logos or the error path. Rows are read by
 * binding a fresh holder through the adapter, so the checks do not depend on which rows are laid
 * out on screen. Position 0 of the adapter is the banner, so flight n of the data sits at position
 * n + 1, and a 12-flight page gives a count of 13. Some tests rewrite MyApplication.config's
 * BASE_URL to send requests to an error path or to a non-JSON file.
 */
package app.flights;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.Home.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.Home;

import com.dordafen.travel.MyApplication;
import com.dordafen.travel.flightstatus.AirportsActivity;
import com.dordafen.travel.seoul.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Served;

/** The flights board from the home tile, on the stub server's flights, and its error answer. */
@RunWith(RobolectricTestRunner.class)
public class FlightsTest {
    @Before
    public void startServer() throws Exception {
        // Runs before every test, so each fetch has an answer; the tests expect the stub's flights
        // in a fixed order, such as Tokyo Narita first among arrivals and Jeju first among
        // departures.
        Served.start();
    }

    /**
     * Builds a holder of view type 0 and binds the given position into it, so the text and colours
     * are the adapter's rendering of that flight even when the RecyclerView has not laid that row
     * out. Each call makes a new holder, so two calls in one assertion do not interfere.
     */
    private static FlightHolder row(RecyclerView list, int position) {
        FlightsAdapter adapter = (FlightsAdapter) list.getAdapter();
        FlightHolder holder = (FlightHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String hourNow() {
        // Hours and minutes in Seoul's zone, whatever the JVM default zone is: 14:05 in Seoul
        // prints "14:05" even on a machine set to UTC.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return format.format(new Date());
    }

    @Test
    public void boardFromTheHomeTile() throws Exception {
        Intent board = Home.tile(Home.open(), "airports");
        assertEquals(AirportsActivity.class.getName(), board.getComponent().getClassName());
        AirportsActivity activity = Robolectric.buildActivity(AirportsActivity.class, board).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.list);
        FlightsAdapter adapter = (FlightsAdapter) list.getAdapter();
        // The hour is read before the load and again after it, so the clock check still passes
        // when the minute turns during the wait.
        String before = hourNow();
        // A count above 1 means more than the banner is present, that is, the first page has
        // arrived.
        waitFor(() -> adapter.getItemCount() > 1);
        // The clock shows the airport's zone.
        String clock = ((TextView) activity.findViewById(R.id.Date)).getText().toString();
        assertTrue(clock.equals(before) || clock.equals(hourNow()));
        // A page holds 12 flights, after the banner row.
        assertEquals(13, adapter.getItemCount());
        assertEquals("Tokyo Narita", row(list, 1).city.getText().toString());
        // Terminal and gate are joined with a space so one assertion checks both fields of the
        // first flight.
        assertEquals("2 100", row(list, 1).terminal.getText() + " " + row(list, 1).gate.getText());
        // no gate given
        assertEquals("-", row(list, 4).gate.getText().toString());
        assertEquals("Delayed 25 m", row(list, 5).status.getText().toString());
        // 0xffff0000 is opaque red in ARGB, the colour used here for both delayed and canceled
        // flights.
        assertEquals(0xffff0000, row(list, 5).status.getCurrentTextColor());
        assertEquals("Canceled", row(list, 6).status.getText().toString());
        assertEquals(0xffff0000, row(list, 6).status.getCurrentTextColor());
        // A delay of 5 minutes or less is not shown.
        assertEquals("Scheduled", row(list, 8).status.getText().toString());
        // Row 8 has a delay too short to show, so it keeps the Scheduled text without the red; row
        // 9 just below is red.
        assertNotEquals(0xffff0000, row(list, 8).status.getCurrentTextColor());
        assertEquals(0xffff0000, row(list, 9).status.getCurrentTextColor());

        // The end of the list asks for the next page, which is appended; the refresh button
        // starts over from the first page.
        list.scrollToPosition(12);
        // Scrolling to position 12, the last of the 13 items, asks for the next page. The wait
        // ends once appended rows push the count past 13, and the stub's second page adds four
        // flights, giving 17.
        waitFor(() -> adapter.getItemCount() > 13);
        assertEquals(17, adapter.getItemCount());
        list.scrollToPosition(0);
        // Running the main looper applies the scroll back to the top before the refresh click.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.refresh).performClick();
        // The refresh replaces the list with the first page alone, so the count falls from 17 back
        // to 13.
        waitFor(() -> adapter.getItemCount() == 13);
        assertEquals(13, adapter.getItemCount());

        ((TabHost) activity.findViewById(R.id.tabHost)).setCurrentTab(1);
        // Tab 1 shows departures. Waiting on the adapter's departure flag as well as the count
        // keeps the arrivals page, which also has 13 items, from ending the wait early.
        waitFor(() -> adapter.getItemCount() > 1 && adapter.departure);
        assertEquals(13, adapter.getItemCount());
        assertEquals("Jeju", row(list, 1).city.getText().toString());

        // Focus shows the clear icon; typing filters on airports and codeshares.
        EditText search = activity.findViewById(R.id.Search);
        search.requestFocus();
        // Index 2 of getCompoundDrawables is the end (right) drawable, where the clear icon is
        // set.
        assertNotNull(search.getCompoundDrawables()[2]);
        search.setText("Jeju");
        // The filter must keep at least one flight, and the loop below checks that every kept
        // flight's JSON, lowercased, contains "jeju".
        assertTrue(adapter.filteredFlights.length() > 0);
        for (int i = 0; i < adapter.filteredFlights.length(); i++) {
            assertTrue(adapter.filteredFlights.getJSONObject(i).toString().toLowerCase().contains("jeju"));
        }
        // Hong Kong's codeshare, past the Busan flight that has no codeshare list
        String codeshare = adapter.allFlights.getJSONObject(3).getJSONArray("codeshare").getString(0);
        // The codeshare code is taken from the data rather than written in the test, and filtering
        // by it must leave exactly one flight.
        search.setText(codeshare);
        assertEquals(1, adapter.filteredFlights.length());

        // A tap on the clear icon empties the field 200 ms later, and the whole board shows again.
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the right edge lands on the clear icon; y 5 keeps the
        // touch inside the field's top.
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, search.getRight() - 1, 5, 0));
        // Advancing the main clock 250 ms covers the 200 ms delay before the field empties.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("", search.getText().toString());
        // With empty search text the count is every flight plus the banner row.
        assertEquals(adapter.allFlights.length() + 1, adapter.getItemCount());

        // IME search drops the focus and the clear icon.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action takes focus away, and the end drawable is checked again to be sure the
        // icon went with it.
        assertFalse(search.hasFocus());
        assertNull(search.getCompoundDrawables()[2]);
    }

    @Test
    public void anErrorAnswerStopsTheSpinners() throws Exception {
        // The server answers 404 under this prefix.
        MyApplication.config.put("BASE_URL", MyApplication.config.getString("BASE_URL") + "/missing");
        AirportsActivity activity = Robolectric.buildActivity(AirportsActivity.class).setup().visible().get();
        FlightsFragment fragment = (FlightsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The wait ends when the fragment stops loading, whether or not any data came; the checks
        // below then look at what the failure left behind.
        waitFor(() -> !fragment.loading);
        assertFalse(fragment.loading);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        // A count of 1 is the banner alone: nothing from the failed request reached the adapter.
        assertEquals(1, fragment.adapter.getItemCount());
    }

    @Test
    public void aBrokenAnswerIsRetriedAndTheBoardRefreshesEveryThreeMinutes() throws Exception {
        AirportsActivity activity = Robolectric.buildActivity(AirportsActivity.class).setup().visible().get();
        FlightsFragment fragment = (FlightsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        waitFor(() -> fragment.adapter.getItemCount() > 1);
        // The next page's answer is no deflated JSON (a logo) and reads as null: that fetch is
        // retried 300 ms later, from the board's own URL.
        String base = MyApplication.config.getString("BASE_URL");
        // The base now points at a logo file, so the next-page fetch reads an image instead of a
        // page of flights.
        MyApplication.config.put("BASE_URL", base + "/uploads/air/XK.png?");
        fragment.recyclerView.scrollToPosition(12);
        // Waiting for loadingMore makes sure the bad request has been sent before the base is
        // restored below.
        waitFor(() -> fragment.loadingMore);
        // The real base is back in place before the retry runs, so the retry gets the real second
        // page.
        MyApplication.config.put("BASE_URL", base);
        // Each pass sleeps 25 ms of real time for the background fetch and advances the main clock
        // 50 ms, so the posted retry and its callback run. The 400 passes cap the wait at about 10
        // s of real time.
        for (int i = 0; i < 400 && fragment.adapter.getItemCount() == 13; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(17, fragment.adapter.getItemCount());

        // The update three minutes on starts over from the first page.
        fragment.recyclerView.scrollToPosition(0);
        // 170 s of main-clock time is short of three minutes, so the count stays 17; 10 s more
        // passes 180 s, the update runs, and the first page alone brings the count back to 13.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(170));
        assertEquals(17, fragment.adapter.getItemCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> fragment.adapter.getItemCount() == 13);
        assertEquals(13, fragment.adapter.getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void airlineLogosComeFromTheServer() throws Exception {
        // Picasso's singleton outlives a test, its dispatcher does not: build it afresh
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        // The private static singleton field is cleared by reflection, because
        // Picasso.setSingletonInstance refuses to replace an instance that is already set.
        singleton.setAccessible(true);
        singleton.set(null, null);
        // The new instance is built from the application's own Picasso builder, so it loads from
        // the same server.
        Picasso.setSingletonInstance(MyApplication.picasso.build());
        AirportsActivity activity = Robolectric.buildActivity(AirportsActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.list);
        FlightsAdapter adapter = (FlightsAdapter) list.getAdapter();
        // A count above 2 means positions 1 and 2 both hold flights.
        waitFor(() -> adapter.getItemCount() > 2);
        for (int position = 1; position <= 2; position++) {
            FlightHolder row = row(list, position);
            // Picasso batches its answers on the main clock
            for (int i = 0; i < 200 && row.airlineImage.getDrawable() == null; i++) {
                // Up to 200 passes of 25 ms real sleep and 50 ms of main-clock time, about 5 s of
                // real time, for the logo to be set.
                Thread.sleep(25);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // filteredFlights has no banner entry, so position 1 maps to index 0.
            String code = adapter.filteredFlights.getJSONObject(position - 1).getString("AirlineCode");
            // The expected image is read from the stub server's own file for that airline code.
            byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/air/" + code + ".png"));
            // Under NATIVE graphics mode decoding gives real pixels, so the top-left pixel of the
            // served file and of the shown bitmap must match.
            int served = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
            assertEquals(served, ((BitmapDrawable) row.airlineImage.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        AirportsActivity activity = Robolectric.buildActivity(AirportsActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.list);
        FlightsAdapter adapter = (FlightsAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() > 1);
        // The second page is loaded first, so the count is 17 and the later drop to 13 shows that
        // the pull reloaded the first page.
        list.scrollToPosition(12);
        waitFor(() -> adapter.getItemCount() > 13);
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();

        // A pull down the list's top.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // DOWN at y 10, then MOVEs at 60, 160, 260, 360 and 460, then UP at 460: a 450 pixel pull
        // from the top, which must start a refresh as the next assertion checks.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 460, 0));
        assertTrue(swipe.isRefreshing());
        // the spinner (child 1) ends its animation: Robolectric runs it without the view's end callback
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Child 1 of the SwipeRefreshLayout is the spinner view; its onAnimationEnd is called by
        // reflection.
        end.invoke(swipe.getChildAt(1));
        waitFor(() -> adapter.getItemCount() == 13);
        assertEquals(13, adapter.getItemCount());
        // The reload's completion also clears the refreshing state of the layout.
        assertFalse(swipe.isRefreshing());
    }
}
