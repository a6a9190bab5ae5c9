/*
 * Robolectric tests of MetroState's static setup. They build a small scheme in memory, run
 * processMetroData, and check the padded map size, the station order on each line, the shifted
 * coordinates and the hotspot boxes. They then check getLocalizedName's language fallbacks and
 * getCleanString. setUp must run first because both methods read the static prefs and
 * defaultLanguage fields it fills.
 */
package com.dordafen.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** processMetroData's preparation of the scheme and getLocalizedName's language fallbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MetroStateTest {

    @Before
    public void setUp() {
        // MetroState reads preferences through these static fields, so a fresh editor must be
        // installed before getLocalizedName can see the lang values the test commits.
        MetroState.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("metro-state-test", Context.MODE_PRIVATE);
        MetroState.prefsEditor = MetroState.prefs.edit();
        // Used when lang is empty, as the last check of the localized-name test expects English.
        MetroState.defaultLanguage = "en";
    }

    public static JSONObject station(int id, int x, int y, String name) throws Exception {
        return new JSONObject("{station_id:" + id + ",line_id:1,station_name:'" + name + "',station_name_en:'" + name
                + "',x_p:" + x + ",y_p:" + y + ",x_z:0,y_z:0,x_t:" + (x + 10) + ",y_t:" + y + ",x_tt:0,y_tt:0,r:0,t_t:0}");
    }

    @Test
    public void processMetroDataShiftsSortsAndBuildsHotspots() throws Exception {
        JSONObject stations = new JSONObject();
        stations.put("12", station(12, 50, 60, "Second"));
        // Inserted after station 12, so the expected id order shows sorting rather than insertion
        // order.
        stations.put("3", station(3, 10, 20, "First"));
        // A point at 0,0 is the unset case checked at the end.
        stations.put("20", station(20, 0, 0, ""));
        JSONObject metro = new JSONObject();
        metro.put("metro", new JSONArray("[{w:1000,h:800}]"));
        metro.put("lines", new JSONObject("{'1':{line_id:1,line_color:'FF0000'}}"));
        metro.put("stations", stations);
        MetroState.metroData = new JSONObject();
        MetroState.metroData.put("metro", metro);

        MetroState.getInstance().processMetroData();

        // Width and height are padded: 1000 + 200 and 800 + 100.
        assertEquals(1200, MetroState.mapWidth);
        assertEquals(900, MetroState.mapHeight);
        JSONArray ordered = MetroState.metroData.getJSONArray("jlines").getJSONObject(0).getJSONArray("stations");
        assertEquals(3, ordered.length());
        // each line's stations in station_id order, the order the scheme joins them in
        assertEquals(3, ordered.getJSONObject(0).getInt("station_id"));
        assertEquals(12, ordered.getJSONObject(1).getInt("station_id"));
        JSONObject first = ordered.getJSONObject(0);
        // Shifted by half the padding: 10 + 100 and 20 + 50, so the dot box is 110 ± 20 by 70 ±
        // 20.
        assertEquals(110, first.getInt("x_p"));
        assertEquals(70, first.getInt("y_p"));
        // the dot's 40 x 40 box first, then the two label boxes
        assertEquals("90 50 130 90", first.getJSONArray("hotspots").getString(0));
        assertEquals(3, first.getJSONArray("hotspots").length());
        assertTrue(first.has("t") && first.has("t2"));
        // an unset point stays unshifted and gets no hotspot
        JSONObject unset = ordered.getJSONObject(2);
        assertEquals(0, unset.getInt("x_p"));
        assertFalse(unset.has("hotspots"));
    }

    @Test
    public void localizedNameFallsBackToEnglishThenToTheBareField() throws Exception {
        JSONObject station = new JSONObject("{d_msg:'bare',d_msg_en:'english',d_msg_de:'',d_msg_uk:''}");
        MetroState state = MetroState.getInstance();
        // No d_msg_ru key exists, and Russian still skips English, returning the bare field.
        MetroState.prefsEditor.putString("lang", "ru").commit();
        assertEquals("bare", state.getLocalizedName("d_msg", station));
        MetroState.prefsEditor.putString("lang", "de").commit();
        // d_msg_de is empty, so German falls back to English.
        assertEquals("english", state.getLocalizedName("d_msg", station));
        // Ukrainian skips English
        MetroState.prefsEditor.putString("lang", "uk").commit();
        assertEquals("bare", state.getLocalizedName("d_msg", station));
        // no language chosen: the default language
        MetroState.prefsEditor.putString("lang", "").commit();
        assertEquals("english", state.getLocalizedName("d_msg", station));
        // The '|' after the slash disappears, while the one between B and C becomes a space.
        assertEquals("A/B C", state.getCleanString("name", new JSONObject("{name:'A/|B|C'}")));
    }
}
