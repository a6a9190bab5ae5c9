/*
 * Runs once the Google map has loaded: it stores the map on the owning TabMap, applies padding,
 * enables the map toolbar and routes marker clicks to the TabMap. It then moves the camera to the
 * location given in the app config.
 */
package com.dordafen.travel;

import android.util.TypedValue;

import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;

public final class MapReadyListener implements OnMapReadyCallback
{
    public final TabMap map;

    public MapReadyListener(TabMap tabMap)
    {
        this.map = tabMap;
    }
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        map.googleMap = googleMap;

        // Converts dp to pixels for the screen density; at density 2.0, 20 dp and 40 dp become 40
        // and 80 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, map.getResources().getDisplayMetrics());
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, map.getResources().getDisplayMetrics());
        map.googleMap.setPadding(left, top, 0, 0);
        map.googleMap.getUiSettings().setMapToolbarEnabled(true);
        // TabMap itself handles marker clicks.
        googleMap.setOnMarkerClickListener(map);

        try
        {
            // Uses LOCATION_LAT and LOCATION_LON from the config at zoom 8. A missing or
            // non-numeric key throws JSONException, which is logged, and the camera is left where
            // it was.
            o7.c_2 update = m0_2.y(new LatLng(MyApplication.config.getDouble(
                    "LOCATION_LAT"), MyApplication.config.getDouble("LOCATION_LON")),
                    8.0F);
            map.googleMap.moveCamera(update);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
