/*
 * Turns button taps on the metro screen into actions, where the integer passed at construction
 * picks the branch in onClick. Most branches read or change the static route fields in MetroState
 * (from and to stations, selected alternative, favorites), then notify other components through
 * EventBus AppEvent messages or call back into the owning MetroFragment. Other branches start
 * activities: walking directions to the selected station, a share chooser, the favorites screen,
 * or an image screen. Shared state lives in MetroState, so a change made here is seen by every
 * screen that reads those statics.
 */
package com.dordafen.metro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dordafen.travel.seoul.R;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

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
			// With no selected station the tap does nothing; a station missing from metroData, or
			// one without lat or lon, only logs the JSONException.
			if (host.selectedStationId != null) {
				try {
					JSONObject station = MetroState.metroData
							.getJSONObject("metro").getJSONObject("stations")
							.getJSONObject(host.selectedStationId);
					double lat = station.getDouble("lat");
					double lon = station.getDouble("lon");
					final Intent intent = new Intent(Intent.ACTION_VIEW);

					// Builds a maps directions URL with the path maps/dir/ and query api=1,
					// travelmode=walking and destination "lat,lon", for example destination
					// 37.5,127.0 for lat 37.5 and lon 127.0.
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

			// Saving needs a selected alternative; with selectedIndex -1 nothing is stored, but
			// the favorites screen still opens below.
			if (MetroState.selectedIndex >= 0) {
				// Favorites load lazily from the "favs" preference, defaulting to "{}"; if the
				// stored text does not parse, an empty object is used so the code below never sees
				// null.
				if (MetroState.favorites == null) {
					try {
						MetroState.favorites = new JSONObject(MetroState.prefs.getString("favs", "{}"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (MetroState.favorites == null) {
						MetroState.favorites = new JSONObject();
					}
				}
				// The key combines both stations and the alternative index, e.g. from "12", to
				// "40", index 2 gives "12-40-2"; a key already present is not saved again.
				key = String.format("%s-%s-%d", MetroState.fromStation,
						MetroState.toStation, MetroState.selectedIndex);

				if (!MetroState.favorites.has(key)) {
					try {
						// Round-tripping through toString gives a separate JSONObject, so the "n"
						// timestamp added next goes only into the favorites copy.
						JSONObject item = new JSONObject(((RouteAlternative) MetroState.sectionList
								.get(MetroState.selectedIndex)).toJson().toString());
						item.put("n", System.currentTimeMillis());
						MetroState.favorites.put(key, item);
						MetroState.prefsEditor.putString("favs", MetroState.favorites.toString());
						// commit writes the whole favorites map back synchronously before the
						// favorites screen starts.
						MetroState.prefsEditor.commit();
					} catch (final JSONException e) {
						e.printStackTrace();
					}
				}

			}
			Intent favouritesIntent = new Intent(host.getContext(),
					MainFav.class);
			// Started from the activity with request code 111, so the result reaches the
			// activity's onActivityResult rather than this fragment's.
			host.getActivity().startActivityForResult(favouritesIntent, 111);
			break;
		case 1:
			// resetRoute is posted while the old stations are still set and cancelRoute after they
			// are cleared, so handlers of each event see different MetroState values.
			EventBus.getDefault().post(new AppEvent("resetRoute"));
			MetroState.fromStation = "";
			MetroState.toStation = "";
			MetroState.selectedIndex = -1;
			EventBus.getDefault().post(new AppEvent("cancelRoute"));
			break;
		case 2:
			// The link is the base address followed by the selected line and then
			// "#scheme/from/to" built from the current route stations.
			final String url = "https://city-transit.example"
					+ MetroState.selectedLine + "#scheme/" + MetroState.fromStation + "/"
					+ MetroState.toStation;
			final Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, host.getString(R.string.my_route) + "\n" + url);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					host.getString(R.string.app_name));
			host.startActivity(Intent.createChooser(sendIntent, host.getString(R.string.share)));
			break;
		case 3:
			host.openNearestStation();
			break;
		case 5:
			// Hides the card's action buttons before marking the card's station as the route
			// start.
			host.stationCard.hideActions();
			try {
				// If the card info has no station_id, the exception skips both the event and
				// startRoute, and fromStation keeps its old value.
				MetroState.fromStation = host.stationCard.info
						.getString("station_id");

				EventBus.getDefault().post(
						new AppEvent("setFrom." + MetroState.fromStation));
				host.startRoute();

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 6:
			host.stationCard.hideActions();
			try {
				// Same flow as the start-station branch, but it fills toStation and posts a
				// "setTo." event.
				MetroState.toStation = host.stationCard.info.getString("station_id");
				EventBus.getDefault().post(new AppEvent("setTo." + MetroState.toStation));
				host.startRoute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 7:
			// Clears the selection so later taps on directions do nothing until another station is
			// chosen.
			host.slidingPanel.setPanelState(PanelState.HIDDEN);
			host.selectedStationId = null;

			if (host.stationCard != null) {
				host.mapView.f0.removeView(host.stationCard);
				host.slidingPanel.setPanelState(PanelState.HIDDEN);
			}

			break;
		default:
			// Any action number without its own case opens this screen for the currently selected
			// station id, which may be null.
			Intent intent = new Intent(host.getContext(), AbstractImageFragment.class);
			intent.putExtra("active_station", host.selectedStationId);
			host.getContext().startActivity(intent);
			break;
		}
	}
}
