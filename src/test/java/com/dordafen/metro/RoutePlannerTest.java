/*
 * Tests route planning over a small metro network built by hand and installed as static MetroState
 * data before each test. setUp points MetroState at its own preferences file and English, then
 * fills MetroState.metroData with the station map, the line map and each line's ordered station
 * list. Each test runs a RoutePlanner for one start and end station and reads the outcome back
 * from MetroState.sectionList and MetroState.selectedIndex.
 */
package com.dordafen.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The route planner's rules over a two-line network joined at two transfer points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoutePlannerTest {
    public Context context;

    /**
     * Builds one station record; lon is fixed at 127.0, so stations differ only by latitude. The
     * cross ids name this station's transfer partners, and with no ids the "cross" key is left out
     * entirely rather than set to an empty array.
     */
    public static JSONObject station(String id, String line, String name, double lat, String... cross) throws Exception {
        JSONObject s = new JSONObject();
        s.put("station_id", id);
        s.put("line_id", line);
        s.put("station_name", name);
        s.put("station_name_en", name);
        s.put("lat", lat);
        s.put("lon", 127.0);
        if (cross.length > 0) s.put("cross", new JSONArray(Arrays.asList(cross)));
        return s;
    }

    @Before
    public void setUp() throws Exception {
        this.context = RuntimeEnvironment.getApplication();
        MetroState.prefs = this.context.getSharedPreferences("metro-test", Context.MODE_PRIVATE);
        MetroState.defaultLanguage = "en";
        // line 1: A B C D; line 2: C2 E D2 F, with C-C2 and D-D2 transfers
        JSONObject[] all = {
                station("1", "1", "A", 37.50), station("2", "1", "B", 37.51),
                station("3", "1", "C", 37.52, "5"), station("4", "1", "D", 37.53, "7"),
                station("5", "2", "C2", 37.52, "3"), station("6", "2", "E", 37.525),
                station("7", "2", "D2", 37.53, "4"), station("8", "2", "F", 37.54),
                station("9", "1", "Z", 0)};
        JSONObject stations = new JSONObject();
        // The station map is keyed by station_id, the same id the route lists use.
        for (JSONObject s : all) stations.put(s.getString("station_id"), s);
        JSONObject lines = new JSONObject();
        // org.json reads this lenient text, with unquoted keys and single-quoted strings.
        lines.put("1", new JSONObject("{line_id:1,line_name:'Red',line_color:'FF0000'}"));
        lines.put("2", new JSONObject("{line_id:2,line_name:'Blue',line_color:'0000FF'}"));
        JSONObject metro = new JSONObject();
        metro.put("stations", stations);
        metro.put("lines", lines);
        metro.put("metro", new JSONArray().put(new JSONObject("{w:100,h:100,price:'1400'}")));
        // Copying through toString gives line1 its own object, so adding "stations" below leaves
        // the entry in the line map unchanged.
        JSONObject line1 = new JSONObject(lines.getJSONObject("1").toString());
        line1.put("stations", new JSONArray().put(all[0]).put(all[1]).put(all[2]).put(all[3]));
        JSONObject line2 = new JSONObject(lines.getJSONObject("2").toString());
        line2.put("stations", new JSONArray().put(all[4]).put(all[5]).put(all[6]).put(all[7]));
        MetroState.metroData = new JSONObject();
        MetroState.metroData.put("metro", metro);
        MetroState.metroData.put("jlines", new JSONArray().put(line1).put(line2));
    }

    @Test
    public void transferRoutesShortestFirstWithOtherTransferPoints() throws Exception {
        // From A (1) to E (6) there are two ways: A B C, over to C2, then E; or A B C D, over to
        // D2, then back to E. The first has five stops, so it is expected first.
        new RoutePlanner(this.context, "1", "6").calculate();
        assertEquals(2, MetroState.sectionList.size());
        RouteAlternative first = (RouteAlternative) MetroState.sectionList.get(0);
        RouteAlternative second = (RouteAlternative) MetroState.sectionList.get(1);
        assertEquals(Arrays.asList("1", "2", "3", "5", "6"), first.rawRoute);
        assertEquals(1, first.transfers);
        assertTrue(first.routeTime <= second.routeTime);
        assertTrue(second.rawRoute.contains("7"));
        assertEquals(Arrays.asList("FF0000", "0000FF"), first.diagramColor);
        assertEquals(3, first.diagramTotal);
        boolean transferRow = false;
        // A row with line_name marks the transfer, naming the line being changed to.
        for (Object row : first.route) {
            if (((JSONObject) row).has("line_name")) {
                transferRow = true;
                assertEquals("Blue", ((JSONObject) row).getString("line_name"));
            }
        }
        assertTrue(transferRow);
        // the record survives the favourites' JSON round trip
        RouteAlternative copy = new RouteAlternative();
        // The copy is filled from first's JSON, so equal JSON text means parse and toJson agree.
        copy.parse(first.toJson());
        assertEquals(first.toJson().toString(), copy.toJson().toString());
    }

    @Test
    public void sameStationAndUnreachableGiveNoRoute() {
        // Start and end are the same station.
        new RoutePlanner(this.context, "2", "2").calculate();
        assertEquals(-1, MetroState.selectedIndex);
        assertTrue(MetroState.sectionList.isEmpty());
        // Z is on no line of the scheme, so nothing reaches it
        new RoutePlanner(this.context, "1", "9").calculate();
        assertEquals(-1, MetroState.selectedIndex);
        assertFalse(MetroState.sectionList.size() > 0);
    }
}
