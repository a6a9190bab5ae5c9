/*
 * Hosts the main pager and keeps the route state held in MetroState's static fields in step with
 * preferences. onStart reads the saved alternatives, stations and selection into MetroState, posts
 * datachanged, then clears every saved key; onPause writes the current state back, so a saved copy
 * exists only between a pause and the next start. A result from request 111 either installs one
 * favourite as the only alternative or just schedules a MainIntroTask, and it sets skipReload so
 * the next onStart keeps that state. Permission results are posted as EventBus strings.
 */
package com.dordafen.metro;

import app.ui.LocalizedActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import com.dordafen.travel.seoul.R;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class MainIntroActivity extends LocalizedActivity {
	public static DeactivatedViewPager viewPager;
	/**
	 * When true, onCreate opens on page 1 with swiping locked and posts MainIntroTask kind 4 after
	 * 300 ms.
	 */
	public static boolean showIntro = true;
	// Set once the intro pager has settled on the tab page (MainPageListener kind 0).
	public static boolean pageSwitched = false;
	public IntroPagerAdapter pagerAdapter;
	public boolean skipReload = false;

	{
		// LocalizedActivity reads the language from AppData before onCreate; the home tile fills
		// only MetroState's copy of the same preferences.
		if (app.ui.AppData.prefs == null) {
			app.ui.AppData.prefs = MetroState.prefs;
			app.ui.AppData.defaultLang = MetroState.defaultLanguage;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 111) {
			// Without data nothing happens; with data the fav extra must exist, since length() is
			// called on it, and a non-empty value is a key into MetroState.favorites.
			if (data == null) return;
			String fav = data.getStringExtra("fav");
			if (fav.length() == 0) {
				(new Handler()).postDelayed(new MainIntroTask(this, 0), 300L);
				this.skipReload = true;
			} else {
				Log.d("fav", fav);

				try {
					RouteAlternative thisSec = new RouteAlternative();
					thisSec.parse(MetroState.favorites.getJSONObject(fav));
					MetroState.fromStation = thisSec.from.getString("station_id");
					MetroState.toStation = thisSec.to.getString("station_id");
					// fromStationInfo and toStationInfo hold the from and to station objects; onPause
					// saves them as stationFrom and stationTo.
					MetroState.fromStationInfo = thisSec.from;
					MetroState.toStationInfo = thisSec.to;
					// The favourite replaces the whole list and is selected before listeners
					// receive datachanged.
					MetroState.sectionList.clear();
					MetroState.sectionList.add(thisSec);
					MetroState.selectedIndex = 0;
					EventBus.getDefault().post(new AppEvent("datachanged"));
					(new Handler()).postDelayed(new MainIntroTask(this, 1), 300L);
					// Not reached if parsing throws, so a failed favourite leaves the next onStart
					// free to reload the saved state.
					this.skipReload = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main_intro);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);
		this.pagerAdapter = new IntroPagerAdapter(this.getSupportFragmentManager());
		viewPager = (DeactivatedViewPager) this.findViewById(R.id.container);
		viewPager.setAdapter(this.pagerAdapter);
		viewPager.setPagingEnabled(true);
		// Keeps up to four pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(4);
		viewPager.addOnPageChangeListener(new MainPageListener(0, this));
		if (showIntro) {
			viewPager.setCurrentItem(1);
			viewPager.setPagingEnabled(false);
			(new Handler()).postDelayed(new MainIntroTask(this, 4), 300L);
		}

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		intent.getData();
	}

	@Override
	public final void onPause() {
		String allstr = "";

		// Alternatives are written as JSON joined by ~~~, the separator onStart splits on, so two
		// alternatives give "{...}~~~{...}".
		for (RouteAlternative x : (ArrayList<RouteAlternative>) MetroState.sectionList) {
			String json = x.toJson().toString();
			if (allstr.length() > 0) {
				allstr = allstr.concat("~~~");
			}
			allstr = allstr + json;
		}

		MetroState.prefsEditor.putString("allstr", allstr);
		// toString is called on both station objects, so they must be non-null by this point.
		MetroState.prefsEditor.putString("stationFrom", MetroState.fromStationInfo.toString());
		MetroState.prefsEditor.putString("stationTo", MetroState.toStationInfo.toString());
		MetroState.prefsEditor.putString("from", MetroState.fromStation);
		MetroState.prefsEditor.putString("to", MetroState.toStation);
		MetroState.prefsEditor.putInt("currentRoute", MetroState.selectedIndex);
		// commit writes synchronously, so the state is stored before super.onPause runs.
		MetroState.prefsEditor.commit();
		super.onPause();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1 || requestCode == 3) {
			// Requests 1 and 3 both report the location permission and request 2 reports the
			// camera permission; event names end in .1 when granted and .0 otherwise.
			EventPoster.post(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED ? "locationPermission.0" : "locationPermission.1", EventBus.getDefault());
		}

		if (requestCode == 2) {
			EventPoster.post(ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && requestCode != 3 ? "cameraPermission.1" : "cameraPermission.0", EventBus.getDefault());
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (!this.skipReload) {
			try {
				MetroState.sectionList.clear();
				String ss = MetroState.prefs.getString("allstr", "");
				// Four characters or more count as saved data; the empty string written at the end
				// of every start falls below that.
				if (ss.length() > 3) {
					String[] parts = ss.split("~~~");
					if (parts.length > 0) {
						for (String t : parts) {
							RouteAlternative sis = new RouteAlternative();

							try {
								// A part that fails to parse is still added, so list positions
								// keep matching the saved currentRoute.
								sis.parse(new JSONObject(t));
							} catch (JSONException e) {
								e.printStackTrace();
							}

							MetroState.sectionList.add(sis);
						}
					}
				}

				MetroState.fromStationInfo = new JSONObject(MetroState.prefs.getString("stationFrom", "{}"));
				MetroState.toStationInfo = new JSONObject(MetroState.prefs.getString("stationTo", "{}"));
				MetroState.fromStation = "" + MetroState.prefs.getString("from", "");
				MetroState.toStation = "" + MetroState.prefs.getString("to", "");
				// -1, also the default when nothing was saved, means no alternative is selected.
				MetroState.selectedIndex = MetroState.prefs.getInt("currentRoute", -1);
				EventBus.getDefault().post(new AppEvent("datachanged"));
			} catch (Exception e) {
			}
		}

		// The saved keys are cleared on every start, whether or not they were reloaded; only the
		// next onPause writes them again.
		MetroState.prefsEditor.putStringSet("alldata", new HashSet<>());
		MetroState.prefsEditor.putString("allstr", "");
		MetroState.prefsEditor.putString("stationFrom", "{}");
		MetroState.prefsEditor.putString("stationTo", "{}");
		MetroState.prefsEditor.putString("from", "");
		MetroState.prefsEditor.putString("to", "");
		MetroState.prefsEditor.putInt("currentRoute", -1);
		MetroState.prefsEditor.commit();
		// Task kind 2 is posted only when this start did not skip reloading and selectedIndex is
		// at least 0.
		if (!this.skipReload && MetroState.selectedIndex >= 0) {
			(new Handler()).postDelayed(new MainIntroTask(this, 2), 300L);
		}

		// The skip covers a single start.
		this.skipReload = false;
		// Task kind 3 runs whenever a last location is known, 500 ms after the start.
		if (MetroState.lastLocation != null) {
			(new Handler()).postDelayed(new MainIntroTask(this, 3), 500L);
		}

	}
}
