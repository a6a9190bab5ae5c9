/*
 * Shows current conditions and up to five forecast days from the stored "weather" JSON array; the
 * "maindata" record is used only for its "tz" time zone. Days are sorted by "date", and the first
 * one fills the now block: condition, max/min, humidity, wind, current temperature in °C or °F,
 * and sunrise and sunset. A night flag, derived from the current time against day 0's sunrise and
 * sunset, picks every weather drawable and the background fragment returned by createIconFragment.
 * Most parsing sits in one try block, so the first missing field or view stops setup for
 * everything after it.
 */
package com.dordafen.travel;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Weather activity
 */
public class Weather extends BaseActivity {
    public static final int NO_FLAG = 0;
    /**
     * Holds the background fragment last placed into the weather_theme frame.
     */
    public androidx.fragment.app.Fragment weatherFragment = null;
	/**
	 * Holds the icon code after its day/night suffix has been set, e.g. "10n"; it also selects the
	 * background fragment.
	 */
	public String iconCode;
	public Weather() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);
		setTitle(getString(R.string.weather));
        app.showAdIfNeeded(this);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setHomeButtonEnabled(true);

        BottomNavigationView bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(new MainEventHandler(8, this));

        JSONObject data = new JSONObject();
		try {
            // This read has its own catch, so a bad maindata record leaves data empty and only
            // fails later at the tz lookup.
            String jsonString = app.getDatabase().readDataValue("maindata");
            if (jsonString != null) {
                data = new JSONObject(jsonString);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

        JSONArray weather = new JSONArray();
		try {
			String weatherString = app.getDatabase().readDataValue("weather");
			if (weatherString != null) {
                weather = new JSONArray(weatherString);
                Log.d("weather", weather.toString());
			}
            ArrayList<JSONObject> days = new ArrayList<>();
			for (int i=0; i<weather.length(); i++) {
				JSONObject day = weather.getJSONObject(i);
				days.add(day);
			}

			// Sorted by "date" through JsonFieldComparator with mode 1; the code below treats
			// index 0 as the current day.
			if (days.size()>0) Collections.sort(days, new JsonFieldComparator("date", 1));

            JSONArray daysArray = new JSONArray(days);

            // now
            String title = getString(R.string.now);
            ((TextView)findViewById(R.id.day)).setText(title);
			TextView temp = (TextView)findViewById(R.id.temp);
            ImageView img = (ImageView)findViewById(R.id.img);
            TextView cond = (TextView)findViewById(R.id.cond);
            TextView nowtemp = (TextView)findViewById(R.id.nowTemp);
            TextView nowdeg = (TextView)findViewById(R.id.nowDeg);
            TextView hum = (TextView)findViewById(R.id.hum);
            TextView wind = (TextView)findViewById(R.id.wind);

			// If the array is empty, getJSONObject(0) throws here, and only the now title set
			// above stays on screen.
			String text = app.getLocalizedString("cur_condition", daysArray.getJSONObject(0));
			if (text == null || text.length() == 0) {
				text = app.getLocalizedString("condition", daysArray.getJSONObject(0));
			}
			cond.setText(text);

            double minTemp = daysArray.getJSONObject(0).getDouble("temp_min");
            double maxTemp = daysArray.getJSONObject(0).getDouble("temp_max");
            // Values below -200 count as missing and show N/A; other values are cut to int before
            // formatting, so 21.8 becomes 21.
            temp.setText((maxTemp < -200 ? "N/A" : app.formatTemperature((int)maxTemp)) + " " + (minTemp < -200 ? "N/A" : app.formatTemperature((int) minTemp)));
            hum.setText(app.getLocalizedString("humidity", daysArray.getJSONObject(0)));
            wind.setText(app.getLocalizedString("wind", daysArray.getJSONObject(0)));

            double curTemp = daysArray.getJSONObject(0).getDouble("temp");
			if (MyApplication.prefs.getBoolean("temp_f", false)) {
                // The Fahrenheit value is truncated to int but kept as a double: 25.3 °C gives
                // 77.54, then 77, shown as "+77.0". Zero and negative values get no plus sign, in
                // either unit.
                double temp_f = (int) (curTemp * 9 / 5 + 32);
                if (temp_f > 0) {
                    nowtemp.setText("+" + temp_f);
                } else {
                    nowtemp.setText("" + temp_f);
                }
                nowdeg.setText(" °F");
			} else {
                if (curTemp > 0) {
                    nowtemp.setText("+" + curTemp);
                } else {
                    nowtemp.setText("" + curTemp);
                }
                nowdeg.setText(" °C");
			}

			String timeFormat = DateFormat.is24HourFormat(this) ? "HH:mm" : "h:mm a";
            SimpleDateFormat curTimeFormat = new SimpleDateFormat(timeFormat);
            // The time zone comes from maindata; without a "tz" key, getString throws and the rest
            // of the screen is skipped.
            curTimeFormat.setTimeZone(TimeZone.getTimeZone(data.getString("tz")));
            TextView sunrise = (TextView)findViewById(R.id.sunrise);
            // The stored times are seconds; the cast to long comes before the multiplication by
            // 1000 so the product cannot overflow int.
            Date date = new Date((long)daysArray.getJSONObject(0).getInt("sunrise") * 1000);
            sunrise.setText(getString(R.string.sunrise) + ": " + curTimeFormat.format(date));

            TextView sunset = (TextView)findViewById(R.id.sunset);
            Date date2 = new Date((long)daysArray.getJSONObject(0).getInt("sunset") * 1000);
            sunset.setText(getString(R.string.sunset) + ": " + curTimeFormat.format(date2));

            // Night means before day 0's sunrise or after its sunset, compared as absolute
            // instants rather than clock times.
            Boolean night = false;
            Date currentTime = new Date();
            if (currentTime.compareTo(date) < 0) {
                night = true;
            }
            if (currentTime.compareTo(date2) > 0) {
                night = true;
            }

			iconCode = daysArray.getJSONObject(0).getString("cur_wc");
			// An empty cur_wc falls back to the day's general wc code.
			if (iconCode == null || iconCode.length() == 0) {
                iconCode = daysArray.getJSONObject(0).getString("wc");
			}
            // Every 'n' and 'd' character is removed and the suffix added again: "10d" at night
            // becomes "10n" and loads drawable weather10n.
            iconCode = iconCode.replace("n", "");
            iconCode = iconCode.replace("d", "");
            iconCode += night ? "n" : "d";
			Resources r = getResources();
            int imageResource = r.getIdentifier("weather" + iconCode, "drawable", getPackageName());
            Drawable res = r.getDrawable(imageResource);
            img.setImageDrawable(res);

            // view slots 1..5 show days 0..4
            for (int i=1; i<6; i++) {
                // Stops early when fewer than five days exist; with 3 days, slots 4 and 5 keep
                // their layout contents.
                if (i - 1 > daysArray.length()-1) {
                    break;
                }

                JSONObject day = daysArray.getJSONObject(i - 1);

                // Forecast icons reuse the current night flag, so at night every forecast day
                // shows its night variant.
                String wc = day.getString("wc").replace("n", "").replace("d", "") + (night?"n":"d");
                int realimgid = r.getIdentifier("weather" + wc, "drawable", getPackageName());

                ImageView daysimg = (ImageView)findViewById(getResources().getIdentifier("img" + i, "id", getPackageName()));
                daysimg.setImageDrawable(r.getDrawable(realimgid));
                double daysMinTemp = day.getDouble("temp_min");
                double daysMaxTemp = day.getDouble("temp_max");
                TextView daystemp = (TextView)findViewById(getResources().getIdentifier("temp" + i, "id", getPackageName()));
                daystemp.setText((daysMaxTemp < -200 ? "N/A" : app.formatTemperature((int)daysMaxTemp)) + " " + (daysMinTemp < -200 ? "N/A" : app.formatTemperature((int) daysMinTemp)));

                String timestamp = day.getString("date");
				// Parsed with an English locale for the fixed pattern, then shown in "E dd MMMM"
				// form using the default locale.
				SimpleDateFormat parsFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
				Date d = parsFormat.parse(timestamp);

                SimpleDateFormat dateFormat = new SimpleDateFormat("E dd MMMM");
                TextView day_i = (TextView)findViewById(getResources().getIdentifier("day" + i, "id", getPackageName()));
                title = dateFormat.format(d);
                day_i.setText(title);
            }

            final FrameLayout back1 = findViewById(R.id.weather_theme);
            // Tapping the current temperature toggles the background frame between visible and
            // gone.
            nowtemp.setOnClickListener(v -> {
	            if (back1.getVisibility() == View.VISIBLE) {
		            back1.setVisibility(View.GONE);
	            } else {
		            back1.setVisibility(View.VISIBLE);
	            }
            });

            // A separate catch means a failed background does not undo the views already filled.
            try {
                weatherFragment = createIconFragment(iconCode);

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // replace, not add: after a recreation the fragment manager has already restored
                // the earlier background into this container
                transaction.replace(back1.getId(), weatherFragment, "someTag1");
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Steps through 18 codes in a fixed cycle: day codes 01d to 50d, then night codes 01n to 50n.
	 * Both 50n and any unknown code wrap to 01d.
	 */
	public static String nextIconCode(String previous) {
        switch (previous) {
            case "01d":
                return "02d";
            case "02d":
                return "03d";
            case "03d":
                return "04d";
            case "04d":
                return "09d";
            case "09d":
                return "10d";
            case "10d":
                return "11d";
            case "11d":
                return "13d";
            case "13d":
                return "50d";
            case "50d":
                return "01n";
            case "01n":
                return "02n";
            case "02n":
                return "03n";
            case "03n":
                return "04n";
            case "04n":
                return "09n";
            case "09n":
                return "10n";
            case "10n":
                return "11n";
            case "11n":
                return "13n";
            case "13n":
                return "50n";
            default:
                return "01d";
        }
    }

    /**
     * Maps each of the 18 known codes to its own background fragment; any other string falls back
     * to SunFragment, the same as 01d.
     */
    public static androidx.fragment.app.Fragment createIconFragment(String code) {
        switch (code) {
            case "01d":
                return new SunFragment();
            case "01n":
                return new MoonFragment();
            case "02d":
                return new CloudsFragment();
            case "02n":
                return new CloudFragment();
            case "03d":
                return new CloudsWeatherFragment();
            case "03n":
                return new ScatteredCloudsFragment();
            case "04d":
                return new BrokenCloudsFragment();
            case "04n":
                return new BrokenCloudsFragment2();
            case "09d":
                return new RainWeatherFragment();
            case "09n":
                return new BrokenCloudsTintFragment();
            case "10d":
                return new HeavyRainFragment();
            case "10n":
                return new BrokenCloudsFragment3();
            case "11d":
                return new ThunderstormFragment();
            case "11n":
                return new WeatherBackgroundFragment();
            case "13d":
                return new WeatherSnowFragment();
            case "13n":
                return new BrokenCloudsAltFragment();
            case "50d":
                return new FogFragment();
            case "50n":
                return new FogBackgroundFragment();
            default:
                return new SunFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up simply finishes here, unlike SOS, which first returns to its home tab.
                this.finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
