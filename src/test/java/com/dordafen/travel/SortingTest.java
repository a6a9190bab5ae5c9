package com.dordafen.travel;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The orderings that article lists rest on: by a JSON field, and nearest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SortingTest {
    @Test
    public void jsonFieldSortsNumbersAndStrings() throws Exception {
        List<JSONObject> rows = new ArrayList<>(Arrays.asList(
                new JSONObject("{\"pos\":10,\"name\":\"b\"}"),
                new JSONObject("{\"pos\":2,\"name\":\"B\"}"),
                new JSONObject("{\"name\":\"a\"}")));
        Collections.sort(rows, new JsonFieldComparator("pos", 0));
        // 10 vs 2 compares as numbers; the row without "pos" compares equal to the others.
        assertEquals(2, rows.get(0).getInt("pos"));
        Collections.sort(rows, new JsonFieldComparator("name", 1));
        assertEquals("B", rows.get(0).getString("name"));
        assertEquals("b", rows.get(2).getString("name"));
    }

    @Test
    public void nearestFirstAndUnknownLast() {
        Location here = new Location("");
        here.setLatitude(37.5665);
        here.setLongitude(126.9780);
        PlaceItem far = place(37.60, 127.05), near = place(37.567, 126.979), unknown = place(0, 0);
        List<PlaceItem> items = new ArrayList<>(Arrays.asList(unknown, far, near));
        Collections.sort(items, new DistanceComparator(here));
        assertEquals(Arrays.asList(near, far, unknown), items);
        assertEquals(true, near.distanceMeters < far.distanceMeters);
    }

    private static PlaceItem place(double lat, double lon) {
        PlaceItem p = new PlaceItem();
        p.latitude = lat;
        p.longitude = lon;
        return p;
    }
}
