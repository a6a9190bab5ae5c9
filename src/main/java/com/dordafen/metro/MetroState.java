/*
 * Keeps the app's shared state in static fields and in one lazily created instance: the loaded
 * metro JSON, the chosen stations, favorites, preferences and label-layout scratch values.
 * processMetroData reworks metroData in place. It shifts station coordinates by a margin, lays out
 * each station's labels through layoutLabels, records hotspot rectangles, and groups and sorts
 * stations per line under "jlines". The localisation helpers read the "lang" preference, falling
 * back to defaultLanguage. The static helpers format distances, turn JSON objects into arrays,
 * load favorites and colour line badges. prefs and metroData are read without null checks, so they
 * must be set before those methods run.
 */
package com.dordafen.metro;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "deprecation", "StringConcatenationMissingWhitespace", "FieldCanBeLocal", "ResultOfMethodCallIgnored", "PointlessArithmeticExpression", "DanglingJavadoc", "unchecked", "rawtypes"})
public final class MetroState {

    /** Кэш полного дерева метро. */
    public static JSONObject metroData;

    // Created on the first getInstance call and returned from then on.
    public static MetroState instance;
    // Current language code, refreshed from the "lang" preference by updateLanguage and
    // localizedKey.
    public String lang;

    /** Язык по умолчанию, если в настройках язык не выбран. */
    public static String defaultLanguage;
    /** Y-позиция после последней раскладки меток. */
    public int labelEndY;
    /** Высота строки последней раскладки меток. */
    public int labelHeight;

    public static double latitude, longitude;
    // processMetroData sets these to the scheme size plus 200 and 100. That matches the 100 and 50
    // added to each station coordinate, leaving equal margins on both sides.
    public static int mapWidth, mapHeight;

    // Scales the base font sizes in layoutLabels: 16 becomes 15.84 and 14 becomes 13.86.
    public static final float labelScale = 0.99f;

    public static Location currentLocation, lastLocation;
    public static String selectedLine;
    public static int selectedIndex = -1;

    public static JSONObject cachedJson;
    public static JSONObject favorites = new JSONObject();
    public static JSONObject fromStationInfo = new JSONObject();
    public static JSONObject toStationInfo = new JSONObject();

    // An empty string means no station is chosen; the clear button writes "" back here.
    public static String fromStation = "";
    public static String toStation = "";
    public static Context appContext;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    // SectionsPagerAdapter takes its page count from the size of this list.
    public static final ArrayList sectionList = new ArrayList<>();
    public static JSONArray linesCache;
    /** Scheme background images ({type, img}) from the "img" data. */
    public static JSONArray images = new JSONArray();
    /** Where "getThere" routes to, nearest station to this place. */
    public static Location targetLocation;

    public static MetroState getInstance() {
        if (instance == null) {
            instance = new MetroState();
        }
        return instance;
    }
    // Scratch rectangle shared by layoutLabels, which leaves the union of its row boxes here, and
    // by processMetroData, which builds hotspot bounds in it.
    public Rect labelBounds = new Rect();
    // One paint is reused for every measurement, so layoutLabels sets its text size before
    // measuring any row.
    public final TextPaint labelPaint = new TextPaint();

    // An empty preference means no language was chosen, so defaultLanguage applies.
    public final void updateLanguage() {
        String current = prefs.getString("lang", "");
        if (current.length() == 0) {
            current = defaultLanguage;
        }
        lang = current;
    }



    // Needs both an active network and a connected state; with no active network the result is
    // false.
    public static boolean isNetworkAvailable(final Context context) {

        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected();

    }

    // Splits labelText on "|" into rows and returns one JSON entry per row. t_t 1 right-aligns
    // each row on x, t_t 2 centres it, and any other value left-aligns it. r 0 lays rows flat, r 1
    // rotates them by 45 degrees, and any other value by -45. Afterwards labelBounds holds the
    // union of the unrotated row boxes, and labelEndY holds the Y just below the last row.
    public final JSONArray layoutLabels(int x, int y, int t_t, int r, String labelText, boolean small) {

        // Координаты текущей строки (tx/ty) и накопленная Y для следующей строки.
        int localY = y;
        int localX = x;
        // A small layout does not start at y. It starts at labelEndY left by the previous call,
        // so it has to follow the main layout of the same station.
        double lineY = small ? labelEndY : y;

        // The pipe is escaped because split takes a regex. For example, "Abc|Def" gives two rows.
        String[] lines = labelText.split("\\|");

        int left, top, angle, baseY, nextX;
        JSONObject tInfo;
        // first is true only for the opening row of a small layout. That row starts from the
        // labelEndY or labelHeight left by the previous call.
        boolean first = small;

        float ts = labelScale * 14;
        if (!small) {
            ts = labelScale * 16;
        }
        labelPaint.setTextSize(ts);




        double rowPitch = 0;
        float fontSize = ts;
        JSONArray arr = new JSONArray();
        // Cleared so that the first row seeds the union instead of extending a box left over from
        // an earlier call.
        labelBounds = null;
        try {
            Rect tmp = new Rect();

            for (String s : lines) {

                tInfo = new JSONObject();

                tInfo.put("sub", small);

                // The pitch comes from the height of "M", not from each row's text, so all rows in
                // a call are spaced equally. An "M" 10 px tall gives a 15 px pitch.
                labelPaint.getTextBounds("M", 0, 1, tmp);

                rowPitch = 1.5D * tmp.height();

                labelPaint.getTextBounds(s, 0, s.length(), tmp);

                left = localX;
                // Centres the row box on lineY. With lineY 100 and pitch 15, top is (int) 92.5,
                // which is 92.
                top = (int) (lineY - rowPitch / 2.0);

                if (t_t == 1) {
                    left -= tmp.width();
                } else if (t_t == 2) {
                    left -= tmp.width() / 2;
                }

                if (labelBounds == null) {
                    labelBounds = new Rect(tmp);
                    labelBounds.offsetTo(left, top);
                } else {
                    Rect rect = new Rect(tmp);
                    rect.offsetTo(left, top);
                    labelBounds.union(rect);
                }

                // ---------------------------------------------------

                if (r != 0) {
                    if (r == 1) {
                        angle = 45;
                    } else {
                        angle = -45;
                    }
                    if (first) {
                        baseY = labelHeight;
                    } else {
                        baseY = 0;
                    }
                    nextX = 0;
                } else {
                    // Flat rows keep the anchor x. Their baseY is the row's own Y, or labelEndY
                    // for the first small row.
                    nextX = localX;
                    if (first) {
                        baseY = labelEndY;
                    } else {
                        baseY = localY;
                    }
                    angle = 0;
                }


                // ---------------------------------------------------

                left = nextX;

                if (t_t == 1) {
                    left -= tmp.width();
                } else if (t_t == 2) {
                    left -= tmp.width() / 2;
                }

                // Left at this call's pitch, so a following small rotated layout can start from
                // it.
                labelHeight = (int) rowPitch;
                tInfo.put("t", s);
                tInfo.put("w", tmp.width());
                tInfo.put("h", labelHeight);
                tInfo.put("a", angle);
                tInfo.put("fs", fontSize);

                tInfo.put("x", left);
                // The stored y is the row's vertical centre: baseY plus half the pitch.
                tInfo.put("y", baseY + labelHeight / 2);
                tInfo.put("tx", localX);
                tInfo.put("ty", localY);
                // lineY advances by the unrounded pitch and only localY is truncated, so fractions
                // don't pile up. A pitch of 15.6 from 100 gives 115, then 131.
                lineY += rowPitch;
                localY = (int) lineY;

                arr.put(tInfo);

                // The next row's tx comes from nextX: the anchor x when flat, 0 when rotated.
                localX = nextX;
                first = false;

            }


        } catch (Exception e) {
            // On a failure, the rows built so far are returned, and labelEndY records how far
            // layout got.
            labelEndY = (int) lineY;
            return arr;
        }

        labelEndY = (int) lineY;

        return arr;

    }



    // Also refreshes lang as a side effect. For "ru" the bare field name is used. Any other
    // language appends "_" and the language code.
    public final String localizedKey(String field) {
        String l = prefs.getString("lang", "");
        if (l.length() == 0) {
            l = defaultLanguage;
        }
        lang = l;
        if (l.equals("ru")) {
            return field;
        }
        return field + "_" + l;
    }

    // Takes the first non-empty value from three fields: the language field, then "_en" unless the
    // language is "uk", then the bare field. A missing field prints a stack trace and counts as
    // empty. For example, lang "de" with an empty station_name_de and station_name_en "Abc" gives
    // "Abc".
    public final String getLocalizedName(String key, JSONObject station) {
        String lk = localizedKey(key);
        String s = "";
        try {
            s = station.getString(lk);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Не-uk пользователь: пустое localized поле → пробуем англ.
        if (s.length() == 0 && !lang.equals("uk")) {
            try {
                s = station.getString(key + "_en");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Финальный fallback — базовое поле без суффикса языка.
        if (s.length() == 0) {
            try {
                s = station.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return s;
    }

    // Turns pipe row breaks into one line. "/|" becomes "/" with no space, other pipes become
    // spaces, and whitespace runs collapse, so "A/|B|C" gives "A/B C". A missing key yields "".
    // updateLanguage only refreshes lang.
    public final String getCleanString(String key, JSONObject station) {
        String s = "";
        try {
            s = station.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateLanguage();

        s = s.replace("/|", "/").replace("|", " ").replaceAll("\\s+", " ");

        return s;
    }
    // Applies the same cleanup as getCleanString to station_name_en; the language refresh does not
    // change the result.
    public final String getEnglishName(JSONObject station) {

        updateLanguage();

        String s = "";
        try {
            s = station.getString("station_name_en");
            if (s.length() <= 0) {
                s = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        s = s.replace("/|", "/").replace("|", " ").replaceAll("\\s+", " ");
        return s;
    }

    // Changes station coordinates in metroData in place, so each call adds the margin again. Any
    // failure is caught and ends the pass, keeping the changes already made.
    public final void processMetroData() {

        Log.d("app", "Processing ...");

        JSONArray arr = null;

        JSONObject station;
        String name, nameEn;
        int t_t;
        int z, w;
        try {
            // The scheme size is read from the first entry of metro.metro; a missing w or h ends
            // the whole pass.
            w = metroData.getJSONObject("metro").getJSONArray("metro").getJSONObject(0).getInt("w");
            z = metroData.getJSONObject("metro").getJSONArray("metro").getJSONObject(0).getInt("h");

            mapWidth = w + 200;
            mapHeight = z + 100;
            JSONArray lines = new JSONArray();
            JSONArray stations;
            // Maps each line_id to its index in lines, so each station is appended to its line
            // with one lookup.
            HashMap<Integer, Integer> lineMap = new HashMap<>();
            for (int l = 0, len = metroData.getJSONObject("metro").getJSONObject("lines").names().length(); l < len; l++) {
                String k = metroData.getJSONObject("metro").getJSONObject("lines").names().getString(l);
                JSONObject lineObj = metroData.getJSONObject("metro").getJSONObject("lines").getJSONObject(k);
                lineMap.put(lineObj.getInt("line_id"), l);
                // lines holds the same objects as metroData, so each line object in metroData gets
                // a fresh stations array.
                lineObj.put("stations", new JSONArray());
                lines.put(lineObj);
            }
            Iterator<?> keyIter = metroData.getJSONObject("metro").getJSONObject("stations").keys();
            String key;
            int p_x, p_y;
            int tx, ty, rot;
            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                station = metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(key);
                p_x = station.getInt("x_p");
                p_y = station.getInt("y_p");
                // A point with a zero coordinate is left unshifted; otherwise x_p 300, y_p 200
                // becomes 400, 250.
                if (p_x != 0 && p_y != 0) {
                    p_x += 100;
                    p_y += 50;
                    station.put("x_p", p_x);
                    station.put("y_p", p_y);
                }
                tx = station.getInt("x_z");
                ty = station.getInt("y_z");
                if (tx != 0 && ty != 0) {
                    tx += 100;
                    ty += 50;
                    station.put("x_z", tx);
                    station.put("y_z", ty);
                }
                tx = station.getInt("x_tt");
                ty = station.getInt("y_tt");
                if (tx != 0 && ty != 0) {
                    tx += 100;
                    ty += 50;
                    station.put("x_tt", tx);
                    station.put("y_tt", ty);
                }
                // tx and ty end up holding the shifted x_t and y_t, which anchor both label
                // layouts below.
                tx = station.getInt("x_t");
                ty = station.getInt("y_t");
                if (tx != 0 && ty != 0) {
                    tx += 100;
                    ty += 50;
                    station.put("x_t", tx);
                    station.put("y_t", ty);
                }

                name = station.getString("station_name");

                nameEn = station.getString("station_name_en");

                // Only stations with a positive point and a name get hotspots. The first hotspot
                // is a 40 by 40 square centred on the point.
                if (p_x > 0 && p_y > 0 && name.length() > 0) {
                    arr = new JSONArray();
                    labelBounds.set(p_x - 20, p_y - 20, p_x + 20, p_y + 20);
                    arr.put(labelBounds.flattenToString());

                    if (tx > 0 && ty > 0) {
                        // Метки
                        rot = station.getInt("r");
                        t_t = station.getInt("t_t");
                        // The main label must be laid out before the English one, because the
                        // small layout continues from labelEndY.
                        station.put("t", layoutLabels(tx, ty, t_t, rot, name, false));
                        // The unrotated union is rotated about the anchor and rounded outward, so
                        // the stored box encloses the slanted rows.
                        if (rot != 0) {

                            float degrees = 0;
                            if (rot == 1) {
                                degrees = 45;
                            } else {
                                degrees = -45;
                            }

                            Matrix m = new Matrix();
                            m.setRotate(degrees, tx, ty);
                            RectF rectF = new RectF(labelBounds);
                            m.mapRect(rectF);

                            rectF.roundOut(labelBounds);

                        }
                        arr.put(labelBounds.flattenToString());
                        nameEn = station.getString("station_name_en");
                        station.put("t2", layoutLabels(tx, ty, station.getInt("t_t"), rot, nameEn, true));
                        // Поворот меток
                        if (rot != 0) {

                            float degrees = 0;
                            if (rot == 1) {
                                degrees = 45f;
                            } else {
                                degrees = -45f;
                            }
                            Matrix m = new Matrix();
                            m.setRotate(degrees, tx, ty);
                            RectF rectF = new RectF(labelBounds);
                            m.mapRect(rectF);

                            rectF.roundOut(labelBounds);

                        }
                        // The third hotspot covers the English rows, measured the same way as the
                        // second.
                        arr.put(labelBounds.flattenToString());
                    }

                    station.put("hotspots", arr);
                }

                // ---------------------------------------------------------------

                lines.getJSONObject(lineMap.get(station.getInt("line_id"))).getJSONArray("stations").put(station);

            }
            for (int h = 0; h < lines.length(); h++) {
                station = lines.getJSONObject(h);
                stations = lines.getJSONObject(h).getJSONArray("stations");

                ArrayList list = new ArrayList();
                for (int u = 0; u < stations.length(); u++) {
                    list.add(stations.getJSONObject(u));
                }

                // Each line's stations are re-sorted with JsonComparator(5) and stored as a
                // new array.
                Collections.sort(list, new JsonComparator(5));

                station.put("stations", new JSONArray(list));

            }
            // Published only if everything above succeeded.
            metroData.put("jlines", lines);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("app", "processing done");

    }


    // val is in metres. With the dist_mi preference set, miles are shown with no decimals;
    // otherwise distances under 1 km get two decimals and longer ones get one. 850 gives "0.85
    // km", 2345 gives "2.3 km", or "1 mi" with the preference set. The default locale decides the
    // decimal separator.
    public static String formatDistance(final double val) {

        final double km = val / 1000D;
        final double miles = 0.621371192D * km;
        if (prefs.getBoolean("dist_mi", false)) {
            return String.format("%.0f mi", miles);
        }
        if (km < 1F) {
            return String.format("%.2f km", km);
        }
        return String.format("%.1f km", km);

    }

    // A JSONArray is returned as it is. Any other o must be a JSONObject, and its object values
    // are collected in the order its key iterator gives. A value that is not an object stops
    // collection, keeping the entries gathered so far.
    public static JSONArray toJsonArray(final Object o) {

        if (o instanceof JSONArray) {
            return (JSONArray) o;
        }
        final JSONArray f = new JSONArray();
        try {
            final Iterator<String> iter = ((JSONObject) o).keys();
            while (iter.hasNext()) {
                String key = iter.next();
                f.put(((JSONObject) o).getJSONObject(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return f;

    }

    public static void loadFavorites() {

        // A missing preference parses as an empty object; unparsable text leaves favorites
        // unchanged.
        final String f = (prefs.getString("favs", "{}"));
        try {
            favorites = new JSONObject(f);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (favorites == null) {
            favorites = new JSONObject();
        }

    }

    // line is a key of metro.lines, and line_color is hex without the "#". The background must be
    // a GradientDrawable. A JSON error after setText leaves the new text but does not change
    // visibility.
    public static void applyLineMark(TextView textView, String line) {
        JSONObject lineData;
        String ln;
        try {
            lineData = metroData.getJSONObject("metro").getJSONObject("lines").getJSONObject(line);
            GradientDrawable bg = (GradientDrawable) textView.getBackground();
            ln = lineData.getString("line_mark");
            if (ln == null || ln.length() == 0) {
                ln = "  ";
            }
            textView.setText(ln);

            int color = Color.parseColor("#" + lineData.getString("line_color"));
            bg.setColor(color);

            textView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
