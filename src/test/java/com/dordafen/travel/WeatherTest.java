/*
 * These tests open the Weather activity on forecast data that store() writes straight into the app
 * database. Each test writes its data before the screen that reads it is opened. The tests then
 * read labels and icons by resource name. setUp pauses the Choreographer and makes UTC the default
 * zone, so time moves only through idle(ms), and tearDown puts back the device zone. One test
 * checks the labels in daytime Celsius, one at night in Fahrenheit and 24-hour time, and one runs
 * every weather-code background in turn and then removes it.
 */
package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordafen.travel.seoul.R;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import server.Served;

/** The Weather screen (home tile "8") on stored "weather"/"maindata", and its animated backgrounds. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * Holds the default zone from before setUp, so that tearDown can restore it.
     */
    TimeZone deviceZone;

    @Before
    public void setUp() throws Exception {
        // Called for every test, but start() returns at once when the stub server already answers.
        Served.start();
        // the backgrounds animate forever: frames run only when the test moves the clock
        ShadowChoreographer.setPaused(true);
        deviceZone = TimeZone.getDefault();
        // With UTC as the default, the sunrise and sunset labels can only match the expected Seoul
        // times if the screen uses the "tz" stored in maindata.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    /**
     * Moves the paused looper clock forward by ms and runs every task that falls due on the way.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static boolean within(long ms, java.util.function.BooleanSupplier done) {
        // Polls in 50 ms steps, so within(3000, …) makes at most 60 steps. The final check lets a
        // condition that becomes true on the last step still count.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) idle(50);
        return done.getAsBoolean();
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Days out of order (the first `days` of six); "2026-03-01" is today with the current values. */
    static void store(long sunrise, long sunset, int days) {
        // Each day ends through this template, which closes the object with "}". The three %s are
        // temp, min and max.
        String day = "'temp':%s,'temp_min':%s,'temp_max':%s,'sunrise':" + sunrise + ",'sunset':" + sunset + "}";
        String[] all = {"{'date':'2026-03-05','wc':'09d'," + String.format(day, 9, 5, 12),
                "{'date':'2026-03-01','wc':'01d','cur_wc':'10n','condition_en':'Rain','cur_condition_en':'Light rain','humidity_en':'81%','wind_en':'3 m/s NW'," + String.format(day, 20.5, 14.7, 25.2),
                "{'date':'2026-03-06','wc':'13d'," + String.format(day, 1, 0, 2),
                "{'date':'2026-03-03','wc':'03n'," + String.format(day, 7, 3, 9),
                "{'date':'2026-03-02','wc':'02n'," + String.format(day, 6, 2, 8),
                "{'date':'2026-03-04','wc':'04d'," + String.format(day, -3, -300, -1)};
        // copyOf keeps the first `days` entries: 3 keeps the 03-05, 03-01 and 03-06 days. Any
        // count above six pads with nulls, which join writes as "null".
        app().getDatabase().saveDataValue("weather", "[" + String.join(",", java.util.Arrays.copyOf(all, days)) + "]");
        app().getDatabase().saveDataValue("maindata", "{'tz':'Asia/Seoul'}");
    }

    static String text(Weather w, String name) {
        // getIdentifier returns 0 for an unknown name, and no view is found then.
        return ((TextView) w.findViewById(w.getResources().getIdentifier(name, "id", w.getPackageName()))).getText().toString();
    }

    static void assertIcon(Weather w, String view, int drawable) {
        ImageView img = w.findViewById(w.getResources().getIdentifier(view, "id", w.getPackageName()));
        // getDrawable builds a new Drawable on each call, so two icons are compared by their
        // shared ConstantState, meaning the same resource.
        assertSame(view, w.getResources().getDrawable(drawable).getConstantState(), img.getDrawable().getConstantState());
    }

    static Weather open(Intent intent) {
        // setup() runs create, start and resume. The idle(200) then lets posted work such as the
        // background fragment run.
        Weather w = Robolectric.buildActivity(Weather.class, intent).setup().visible().get();
        idle(200);
        return w;
    }

    @Test
    public void homeTileShowsTodayForecastAndBackground() throws Exception {
        MainIntroActivity main = Robolectric.buildActivity(MainIntroActivity.class).setup().visible().get();
        idle(100);
        MainIntroActivity.viewPager.setCurrentItem(1, false);
        idle(100);
        // Seconds. With sunrise two hours before now and sunset two hours after, the screen is
        // always in daytime.
        long now = System.currentTimeMillis() / 1000;
        store(now - 7200, now + 7200, 6);
        Home.tagged(main.getWindow().getDecorView(), "chapter_id", "8").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Weather.class.getName(), started.getComponent().getClassName());
        Weather w = open(started);
        // the interstitial check loads an ad; the next opening counts and shows it
        assertNotNull(app().interstitialAd);
        assertEquals(0, app().adCounter);
        // A second opening of the same intent moves adCounter from 0 to 1.
        open(started);
        assertEquals(1, app().adCounter);

        assertEquals("Light rain", text(w, "cond"));
        // The maximum of 25.2 and the minimum of 14.7 show as +25 and +14, so these are cut rather
        // than rounded, while nowTemp below keeps its decimal.
        assertEquals("+25°C +14°C", text(w, "temp"));
        assertEquals("+20.5", text(w, "nowTemp"));
        assertEquals(" °C", text(w, "nowDeg"));
        assertEquals("81%", text(w, "hum"));
        assertEquals("3 m/s NW", text(w, "wind"));
        java.text.SimpleDateFormat seoul = new java.text.SimpleDateFormat("h:mm a");
        seoul.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        assertEquals("Sunrise: " + seoul.format(new java.util.Date((now - 7200) * 1000)), text(w, "sunrise"));
        assertEquals("Sunset: " + seoul.format(new java.util.Date((now + 7200) * 1000)), text(w, "sunset"));
        // daytime: today's "10n" shows as 10d, and the forecast icons take the day flag too
        assertIcon(w, "img", R.drawable.weather10d);
        assertTrue(w.weatherFragment instanceof HeavyRainFragment);
        // The delta is 0, so the alpha has to be exactly 0.7.
        assertEquals(0.7f, w.findViewById(R.id.rain_i).getAlpha(), 0f);
        assertTrue(w.weatherFragment.isResumed());
        // five slots, by date from today
        // dates in English with British formats
        assertEquals("Sun 01 March", text(w, "day1"));
        assertTrue(text(w, "day2").contains("02"));
        assertTrue(text(w, "day5").contains("05"));
        assertIcon(w, "img2", R.drawable.weather02d);
        // Slot 5 is 2026-03-05, whose "09d" code is shown with the day flag.
        assertIcon(w, "img5", R.drawable.weather09d);
        assertEquals("+25°C +14°C", text(w, "temp1"));
        // Slot 4 is 2026-03-04 with max -1 and min -300. The max shows as "-1°C" and the min as
        // "N/A".
        assertEquals("-1°C N/A", text(w, "temp4"));

        // a tap on the temperature hides and shows the animated background
        View theme = w.findViewById(R.id.weather_theme);
        w.findViewById(R.id.nowTemp).performClick();
        assertEquals(View.GONE, theme.getVisibility());
        w.findViewById(R.id.nowTemp).performClick();
        assertEquals(View.VISIBLE, theme.getVisibility());
        // a configuration change keeps one animated background
        android.os.Bundle state = new android.os.Bundle();
        // A second activity on the same intent saves its state and is destroyed. One rebuilt from
        // that bundle must hold exactly one child, so the restored fragment and a new one must not
        // stack.
        org.robolectric.android.controller.ActivityController<Weather> before = Robolectric.buildActivity(Weather.class, started).setup();
        idle(200);
        before.saveInstanceState(state).pause().stop().destroy();
        Weather turned = Robolectric.buildActivity(Weather.class, started).setup(state).get();
        idle(200);
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.weather_theme)).getChildCount());

        // bottom navigation goes back to the main screen on the chosen tab
        w.findViewById(R.id.navigation_map).performClick();
        Intent back = shadowOf(w).getNextStartedActivity();
        assertEquals(MainIntroActivity.class.getName(), back.getComponent().getClassName());
        // The "menu" extra carries the id of the item that was tapped.
        assertEquals(R.id.navigation_map, back.getIntExtra("menu", 0));
    }

    @Test
    public void nightInFahrenheitInTheDestinationZone() throws Exception {
        // These preferences are set before the screen opens.
        MyApplication.prefs.edit().putBoolean("temp_f", true).commit();
        Settings.System.putString(app().getContentResolver(), Settings.System.TIME_12_24, "24");
        // a day long past: it is night now, whatever the clock
        store(1000000000L, 1000040000L, 3);
        Weather w = open(new Intent(app(), Weather.class));
        // 20.5 °C is 68.9 °F, cut to 68; max/min 25 and 14 °C are 77 and 57.2 °F
        assertEquals("+68.0", text(w, "nowTemp"));
        assertEquals(" °F", text(w, "nowDeg"));
        // 14 °C is 57.2 °F, shown as +57, which is cut the same way as the current value.
        assertEquals("+77°F +57°F", text(w, "temp"));
        // 2001-09-09 01:46:40 and 12:53:20 UTC in Seoul (UTC+9), not in the device's UTC
        assertEquals("Sunrise: 10:46", text(w, "sunrise"));
        assertEquals("Sunset: 21:53", text(w, "sunset"));
        // At night "10n" keeps its night icon, and the forecast's "01d" changes to 01n.
        assertIcon(w, "img", R.drawable.weather10n);
        assertIcon(w, "img1", R.drawable.weather01n);
        assertTrue(w.weatherFragment instanceof BrokenCloudsFragment3);
        // three days: slots 4 and 5 stay empty
        assertTrue(text(w, "day3").contains("06"));
        assertEquals("+35°F +32°F", text(w, "temp3"));
        assertEquals("", text(w, "day4"));
        assertEquals("", text(w, "temp5"));
    }

    @Test
    public void eachCodeRunsItsBackgroundAndStops() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        store(now - 7200, now + 7200, 6);
        Weather w = open(new Intent(app(), Weather.class));
        // The screen's own background is removed first, so that only the fragment under test runs
        // in weather_theme.
        w.getSupportFragmentManager().beginTransaction().remove(w.weatherFragment).commitNow();
        // Each pair maps a code to the simple class name that createIconFragment must return,
        // without "Fragment". The unknown "xx" falls back to Sun.
        String[][] codes = {{"01d", "Sun"}, {"01n", "Moon"}, {"02d", "Clouds"}, {"02n", "Cloud"}, {"03d", "CloudsWeather"},
                {"03n", "ScatteredClouds"}, {"04d", "BrokenClouds"}, {"04n", "BrokenClouds2"}, {"09d", "RainWeather"},
                {"09n", "BrokenCloudsTint"}, {"10d", "HeavyRain"}, {"10n", "BrokenClouds3"}, {"11d", "Thunderstorm"},
                {"11n", "WeatherBackground"}, {"13d", "WeatherSnow"}, {"13n", "BrokenCloudsAlt"}, {"50d", "Fog"},
                {"50n", "FogBackground"}, {"xx", "Sun"}};
        for (String[] code : codes) {
            Fragment f = Weather.createIconFragment(code[0]);
            String name = f.getClass().getSimpleName();
            // The code is the message, so a failure names the code that mapped wrong.
            assertEquals(code[0], code[1], name.replace("Fragment", ""));
            w.getSupportFragmentManager().beginTransaction().add(R.id.weather_theme, f).commitNow();
            // Lets the first 1.7 s of the animation run before the layers are checked.
            idle(1700);
            if (f instanceof RainWeatherFragment) {
                RainWeatherFragment rain = (RainWeatherFragment) f;
                assertNotNull(code[0], rain.rainLayer);
                ViewGroup container = rain.rootView.findViewById(R.id.container);
                // The rain container must hold exactly one child after the first frames.
                assertEquals(code[0], 1, container.getChildCount());
            }
            if (f instanceof ThunderstormFragment) {
                // each bolt flashes, fades out and flashes again while the screen shows
                ThunderstormFragment storm = (ThunderstormFragment) f;
                // Each wait goes on from the clock where the one before it ended, so the bolt has
                // to show, hide and show again in order.
                assertTrue(within(3000, () -> storm.lightning1View.getVisibility() == View.VISIBLE));
                assertTrue(within(5000, () -> storm.lightning1View.getVisibility() == View.GONE));
                assertTrue(within(6000, () -> storm.lightning1View.getVisibility() == View.VISIBLE));
                assertTrue(within(6000, () -> storm.lightning2View.getVisibility() == View.VISIBLE));
            }
            // past the first pass of every drift, each turns back
            idle(62000);
            if (f instanceof CloudsFragment) assertTrue(((CloudsFragment) f).movingRight);
            if (f instanceof CloudFragment) assertTrue(((CloudFragment) f).movingRight);
            if (f instanceof BrokenCloudsFragment) assertTrue(code[0], ((BrokenCloudsFragment) f).movingRight);
            if (f instanceof FogFragment) assertTrue(((FogFragment) f).movingRight);
            if (f instanceof CloudsWeatherFragment) assertTrue(((CloudsWeatherFragment) f).cloud1Animating);
            // leaving stops the rain or snow (onPause) without error
            w.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            // Runs the frames that fall due after the removal, so any callback that touches the
            // removed fragment would fail inside this loop.
            idle(100);
        }
    }
}
