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

/** What no screen test of the article lists covers: a missing sort key, a place with no location. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SortingTest {
    @Test
    public void aMissingKeyComparesEqual() throws Exception {
        JSONObject without = new JSONObject("{\"name\":\"a\"}"), with = new JSONObject("{\"pos\":2,\"name\":\"b\"}");
        assertEquals(0, new JsonFieldComparator("pos", 0).compare(without, with));
        assertEquals(0, new JsonFieldComparator("pos", 1).compare(with, without));
    }

    @Test
    public void anUnknownLocationSortsLast() {
        Location here = new Location("");
        here.setLatitude(37.5665);
        here.setLongitude(126.9780);
        // a zero latitude is unknown: it goes after a place that lies farther than the equator
        PlaceItem far = place(-37.5, 126.979), unknown = place(0, 126.979);
        List<PlaceItem> items = new ArrayList<>(Arrays.asList(unknown, far));
        Collections.sort(items, new DistanceComparator(here));
        assertEquals(Arrays.asList(far, unknown), items);
    }

    private static PlaceItem place(double lat, double lon) {
        PlaceItem p = new PlaceItem();
        p.latitude = lat;
        p.longitude = lon;
        return p;
    }
}
