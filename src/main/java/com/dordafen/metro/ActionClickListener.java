package com.dordafen.metro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dordafen.travel.seoul.R;
import com.google.android.gms.internal.measurement.b2_2;

import org.json.JSONException;
import org.json.JSONObject;

import lb.EventBus;
import n9.PanelState;

/**
 * The action code fixed at construction selects the branch in onClick. Codes without their own
 * case open the station image screen.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int action;
	public final MetroFragment host;

	public ActionClickListener(final MetroFragment host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public void onClick(final View v) {
		switch (this.action) {
		case 0:
			// Builds a walking-directions URL to the selected station. The empty path segment
			// yields "maps/dir/?api=1", and the destination reads like "50.45,30.52". A failed
			// JSON lookup is logged and nothing opens.
			if (host.selectedStationId != null) {
				try {
					JSONObject station = AppState.metroData
							.getJSONObject("metro").getJSONObject("stations")
							.getJSONObject(host.selectedStationId);
					double lat = station.getDouble("lat");
					double lon = station.getDouble("lon");
					final Intent intent = new Intent(Intent.ACTION_VIEW);

					Uri.Builder builder = new Uri.Builder();
					builder.scheme("https")
							.authority("www.google.com")
							.appendPath("maps")
							.appendPath("dir")
							.appendPath("")
							.appendQueryParameter("api", "1")
							.appendQueryParameter("travelmode", "walking")
							.appendQueryParameter("destination", "" + lat + "," + lon);
					String url = builder.build().toString();

					intent.setData(Uri.parse(url));
					host.startActivity(intent);
				} catch (final JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 4:
			final String key;

			// Favorites load lazily from the "favs" preference and fall back to an empty object on
			// a parse failure. Keys look like "12-34-0", and an existing key is never overwritten.
			if (AppState.selectedIndex >= 0) {
				if (AppState.favorites == null) {
					try {
						AppState.favorites = new JSONObject(AppState.prefs.getString("favs", "{}"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (AppState.favorites == null) {
						AppState.favorites = new JSONObject();
					}
				}
				key = String.format("%s-%s-%d", AppState.fromStation,
						AppState.toStation, AppState.selectedIndex);

				if (!AppState.favorites.has(key)) {
					try {
						JSONObject item = new JSONObject(((RouteInfo) AppState.sectionList
								.get(AppState.selectedIndex)).toJson().toString());
						// "n" stamps when the favorite was added.
						item.put("n", System.currentTimeMillis());
						AppState.favorites.put(key, item);
						AppState.prefsEditor.putString("favs", AppState.favorites.toString());
						AppState.prefsEditor.commit();
					} catch (final JSONException e) {
						e.printStackTrace();
					}
				}

			}
			// The favorites screen opens even when no route is selected.
			Intent favouritesIntent = new Intent(host.q(),
					MainFav.class);
			host.o().startActivityForResult(favouritesIntent, 111);
			break;
		case 1:
			// Order matters: "resetRoute" is posted while the old stations are still set, and
			// "cancelRoute" is posted after they are cleared.
			EventBus.b().e(new AppEvent("resetRoute"));
			AppState.fromStation = "";
			AppState.toStation = "";
			AppState.selectedIndex = -1;
			EventBus.b().e(new AppEvent("cancelRoute"));
			break;
		case 2:
			final String url = b2_2.s(b2_2.o(b2_2.s(b2_2.o("https://city-transit.example"
					+ AppState.selectedLine, "#scheme/")).append(AppState.fromStation).toString(), "/"))
					.append(AppState.toStation).toString();
			final Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, host.x(R.string.my_route) + "\n" + url);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					host.x(R.string.app_name));
			host.startActivity(Intent.createChooser(sendIntent, host.x(R.string.share)));
			break;
		case 3:
			host.onRouteAction();
			break;
		case 5:
			host.stationCard.hideActions();
			try {
				AppState.fromStation = host.stationCard.info
						.getString("station_id");

				// The message is "setFrom." followed by the station id. startRoute runs only if
				// the id was read.
				EventBus.b().e(
						new AppEvent("setFrom." + AppState.fromStation));
				host.startRoute();

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 6:
			host.stationCard.hideActions();
			try {
				AppState.toStation = host.stationCard.info.getString("station_id");
				EventBus.b().e(new AppEvent("setTo." + AppState.toStation));
				host.startRoute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 7:
			host.slidingPanel.setPanelState(PanelState.HIDDEN);
			host.selectedStationId = null;

			if (host.stationCard != null) {
				host.mapView.f0.removeView(host.stationCard);
				host.slidingPanel.setPanelState(PanelState.HIDDEN);
			}

			break;
		default:
			Intent intent = new Intent(host.q(), AbstractImageFragment.class);
			intent.putExtra("active_station", host.selectedStationId);
			host.q().startActivity(intent);
			break;
		}
	}
}
