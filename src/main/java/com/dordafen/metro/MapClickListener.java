package com.dordafen.metro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dordafen.travel.seoul.R;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Marker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import androidx.core.content.ContextCompat;

public final class MapClickListener implements View.OnClickListener {
    public final int action;
    public final MetroMapFragment screen;

    public MapClickListener(MetroMapFragment screen, int action) {
        super();
        this.action = action;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0: {
                // Needs a selected station. Its lat and lon are read from metro.stations and
                // passed as the destination of a walking-directions request to Google Maps, opened
                // through ACTION_VIEW; a missing station entry or coordinate throws JSONException
                // and nothing opens.
                if (screen.selectedStationId != null) {
                    try {
                        JSONObject stationData = MetroState.metroData
                                .getJSONObject("metro")
                                .getJSONObject("stations")
                                .getJSONObject(screen.selectedStationId);
                        double lat = stationData.getDouble("lat");
                        double lon = stationData.getDouble("lon");

                        String uri = new Uri.Builder()
                                .scheme("https")
                                .authority("www.google.com")
                                .appendPath("maps")
                                .appendPath("dir").appendPath("")
                                .appendQueryParameter("api", "1")
                                .appendQueryParameter("travelmode", "walking")
                                .appendQueryParameter("destination", lat + "," + lon)
                                .build()
                                .toString();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        screen.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                // resetRoute is posted while the old stations and index are still set, and
                // cancelRoute is posted after they are cleared to empty strings and -1.
                EventPoster.post("resetRoute", EventBus.getDefault());
                MetroState.fromStation = "";
                MetroState.toStation = "";
                MetroState.selectedIndex = -1;

                EventPoster.post("cancelRoute", EventBus.getDefault());
                break;
            }
            case 2: {
                // The shared text is the localized my_route label, a newline, and a link built
                // from the selected line followed by the from and to stations after a map marker.
                String url = (new StringBuilder((new StringBuilder("https://routes.example" + MetroState.selectedLine)
                        .append("#map/")).append(MetroState.fromStation).append("/")).append(MetroState.toStation)).toString();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, screen.getString(R.string.my_route) + "\n" + url);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, screen.getString(R.string.app_name));
                screen.startActivity(Intent.createChooser(sendIntent, screen.getString(R.string.share)));
                break;
            }
            case 3: {
                // Nothing happens without fine location permission. With it, the Google map shows
                // the device location and moves to the last known location at zoom 14 when one
                // exists.
                if (ContextCompat.checkSelfPermission(screen.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    screen.googleMap.setMyLocationEnabled(true);
                    if (MetroState.currentLocation != null) {
                        screen.googleMap.moveCamera(
                                com.google.android.gms.internal.play_billing.m0_2.y(
                                        new LatLng(MetroState.currentLocation.getLatitude(), MetroState.currentLocation.getLongitude()),
                                        14.0F
                                )
                        );
                    }
                    if (screen.mapView != null) {
                // create a custom overlay
                        if (screen.userLocationOverlay == null) {
                            // The mapsforge overlay is built once and kept on the fragment: a
                            // position marker plus a circle with blue fill at alpha 48 and a blue
                            // stroke at alpha 160, width 2. If building it throws, the field stays
                            // null and the next click tries again.
                            try {
                                Bitmap marker = AndroidGraphicFactory.convertToBitmap(screen.getResources().getDrawable(R.drawable.pos_marker));

                                Marker posMarker = new Marker(null, marker, 0, 0);
                                Paint paintFill = AndroidGraphicFactory.INSTANCE.createPaint();
                                paintFill.setColor(AndroidGraphicFactory.INSTANCE.createColor(48, 0, 0, 255));
                                paintFill.setStrokeWidth(0);
                                paintFill.setStyle(Style.FILL);
                                Paint paintStroke = AndroidGraphicFactory.INSTANCE.createPaint();
                                paintStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(160, 0, 0, 255));
                                paintStroke.setStrokeWidth(2);
                                paintStroke.setStyle(Style.STROKE);
                                Circle circle = new Circle(null, 0, paintFill, paintStroke);
                                screen.userLocationOverlay = new PositionOverlayLayer(posMarker, circle);
                                screen.mapView.getLayerManager().getLayers().add(screen.userLocationOverlay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The overlay gets the location's accuracy together with its coordinates
                        // before the map is centered there; without a known location the overlay
                        // is created but not placed.
                        if (MetroState.currentLocation != null) {
                            //move position overlay
                            if (screen.userLocationOverlay != null) {
                                screen.userLocationOverlay.setPosition(
                                        MetroState.currentLocation.getLatitude(),
                                        MetroState.currentLocation.getLongitude(),
                                        MetroState.currentLocation.getAccuracy()
                                );
                            }
                            //move map and position overlay
                            screen.mapView.setCenter(new LatLong(MetroState.currentLocation.getLatitude(), MetroState.currentLocation.getLongitude()));
                        }
                    }
                }

                break;
            }
            case 4: {
                // Actions 4, 5 and 6 set map type tab 0, 1 and 2 directly, and
                // updateMapTypeButtons is called after each change.
                screen.selectedTab = 0;
                screen.updateMapTypeButtons();
                break;
            }
            case 5: {
                screen.selectedTab = 1;
                screen.updateMapTypeButtons();
                break;
            }
            case 6: {
                screen.selectedTab = 2;
                screen.updateMapTypeButtons();
                break;
            }
            case 7: {
                // Cycles through the three tabs: from 2 the increment gives 3, which wraps back to
                // 0.
                screen.selectedTab = (screen.selectedTab + 1);
                if (screen.selectedTab >= 3) {
                    screen.selectedTab = 0;
                }
                screen.updateMapTypeButtons();
                break;
            }
            case 8: {
                // The fragment's currentStationId becomes the route start, and the event is posted
                // before the route is recalculated.
                MetroState.fromStation = screen.currentStationId;
                EventBus.getDefault().post(new AppEvent("setFrom." + MetroState.fromStation));
                screen.calculateRoute();
                break;
            }
            case 9: {
                // Same as action 8, but sets the destination.
                MetroState.toStation = screen.currentStationId;
                EventBus.getDefault().post(new AppEvent("setTo." + MetroState.toStation));
                screen.calculateRoute();
                break;
            }
            case 10: {
                {
                    // Saving needs a chosen route alternative; with selectedIndex -1, as action 1
                    // leaves it, only the favorites screen opens.
                    if (MetroState.selectedIndex >= 0) {
                        // Favorites are loaded lazily from the favs preference, which defaults to
                        // "{}" when missing; text that cannot be parsed leaves the field null, and
                        // it is replaced by an empty object.
                        if (MetroState.favorites == null) {
                            try {
                                String json = MetroState.prefs.getString("favs", "{}");
                                MetroState.favorites = new JSONObject(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (MetroState.favorites == null) {
                                MetroState.favorites = new JSONObject();
                            }
                        }
                        // The key joins from, to and the alternative index with dashes, so from 12
                        // to 40 with alternative 2 gives 12-40-2; an existing key is kept and not
                        // overwritten.
                        String key = String.format("%s-%s-%d", MetroState.fromStation, MetroState.toStation, MetroState.selectedIndex);
                        if (!MetroState.favorites.has(key)) {
                            try {
                                // The alternative is copied through its JSON text and stamped with
                                // the save time in milliseconds under n, then the whole favorites
                                // object is written back and committed at once.
                                String routeJson = ((RouteAlternative) MetroState.sectionList.get(MetroState.selectedIndex)).toJson().toString();
                                JSONObject route = new JSONObject(routeJson);
                                route.put("n", System.currentTimeMillis());
                                MetroState.favorites.put(key, route);
                                MetroState.prefsEditor.putString("favs", MetroState.favorites.toString());
                                MetroState.prefsEditor.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Context context = screen.getContext();
                    Intent intent = new Intent(context, MainFav.class);
                    // MainFav opens with request code 111 whether or not a route was saved.
                    screen.getActivity().startActivityForResult(intent, 111);
                    break;
                }
            }
            case 11: {
                // Hides the sliding panel and clears the selected station. When a popup exists, it
                // is hidden, the info window controller reapplies its current state with the popup
                // state and false, and the panel is hidden again.
                screen.slidingPanel.setPanelState(PanelState.HIDDEN);
                screen.selectedStationId = null;
                if (screen.stationPopup != null) {
                    screen.stationPopup.setVisibility(View.GONE);
                    try {
                        screen.infoWindowController.apply(screen.infoWindowController.current, screen.stationPopupState, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    screen.slidingPanel.setPanelState(PanelState.HIDDEN);
                }
                break;
            }
            default:{
                // Any other action code opens the image activity for the selected station, whose
                // id may be null.
                Context context = screen.getContext();
                Intent intent = new Intent(context, AbstractImageFragment.class);
                intent.putExtra("active_station", screen.selectedStationId);

                screen.getContext().startActivity(intent);
            }
        }
    }
}
