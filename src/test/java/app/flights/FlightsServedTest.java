package app.flights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.flightstatus.AirportsActivity;
import com.dordafen.travel.seoul.R;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/** The board from the start of AirportsActivity, on the stub server's flights (port of config BASE_URL). */
@RunWith(RobolectricTestRunner.class)
public class FlightsServedTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer(Paths.get("stubs/server/data")).start(8765);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String city(FlightsAdapter adapter, RecyclerView list, int position) {
        FlightHolder holder = (FlightHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.city.getText().toString();
    }

    @Test
    public void departuresArrivalsTheNextPageAndTheFilter() throws Exception {
        AirportsActivity activity = Robolectric.buildActivity(AirportsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        FlightsAdapter adapter = (FlightsAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() > 1);
        // A page holds 12 flights, after the banner row.
        assertEquals(13, adapter.getItemCount());
        assertEquals("Tokyo Narita", city(adapter, list, 1));
        assertTrue(((TextView) activity.findViewById(R.id.Date)).getText().toString().matches("\\d\\d:\\d\\d"));

        // The end of the list asks for the next page, which is appended.
        list.scrollToPosition(12);
        waitFor(() -> adapter.getItemCount() > 13);
        assertEquals(17, adapter.getItemCount());

        ((TabHost) activity.findViewById(R.id.tabHost)).setCurrentTab(1);
        waitFor(() -> adapter.getItemCount() > 1 && adapter.departure);
        assertEquals(13, adapter.getItemCount());
        assertEquals("Jeju", city(adapter, list, 1));

        ((EditText) activity.findViewById(R.id.Search)).setText("Jeju");
        assertTrue(adapter.filteredFlights.length() > 0);
        for (int i = 0; i < adapter.filteredFlights.length(); i++) {
            assertTrue(adapter.filteredFlights.getJSONObject(i).toString().toLowerCase().contains("jeju"));
        }
    }
}
