/*
 * Reacts to a sliding-up panel on one of two screens, and shows an offline mapsforge map of the
 * selected station when the panel opens without a network connection. The screen number picks the
 * path: 0 sends every event to the MetroFragment handlers, and any other value sends it to the
 * MetroMapFragment ones. Both handlers follow the same steps on their fragment's fields. On
 * expansion without network, they build the map view from the app's offline.map file if it does
 * not exist yet, then centre it on the station. With network, or on collapse or hide, they only
 * hide it.
 */
package com.dordafen.metro;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.dordafen.travel.seoul.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;

public final class PanelCallback implements SlidingUpPanelLayout.PanelSlideListener {

    /**
     * 0 for the main screen, any other value for the map screen; it is fixed for the listener's
     * life.
     */
    public final int         screen;
    /**
     * Must be a MetroFragment when screen is 0 and a MetroMapFragment otherwise, or the casts in
     * the state handlers throw ClassCastException.
     */
    public final androidx.fragment.app.Fragment fragment;

    public PanelCallback(int screen, androidx.fragment.app.Fragment fragment) {
        this.screen     = screen;
        this.fragment   = fragment;
    }

    @Override
    public final void onPanelSlide(View panel, float offset) {
        switch( screen ) {
            case 0:
                __MainOnPanelSlide( offset ); break;
            default:
                __MapOnPanelSlide( offset ); break;
        }
    }

    @Override
    public final void onPanelStateChanged(View panel, PanelState previousState, PanelState state) {
        switch( screen ) {
            case 0:
                __MainOnPanelStateChanged( state ); break;
            default:
                __MapOnPanelStateChanged( state ); break;
        }
    }


    /**
     * Slide events on either screen are only logged; the map reacts to settled panel states alone.
     */
    private void __MainOnPanelSlide(float offset) {
        Log.i("main","onPanelSlide, offset " + offset);
    }
    private void __MainOnPanelStateChanged(PanelState state) {
        Log.i("main", "onPanelStateChanged " + state);

        // Expansion is the only state that can show the map. Collapse and hide are handled further
        // down, and other states such as dragging change nothing.
        if( state == PanelState.EXPANDED ) {
            MetroFragment f = (MetroFragment) fragment;
            // Connectivity is checked again at each expansion, so the same view can be shown on
            // one opening and hidden on the next.
            if (!f.metroState.isNetworkAvailable(f.context)) {
                // The map is built lazily on the first offline expansion that sets it up and reused, so
                // later expansions only recentre it.
                if (f.offlineMap == null) {
                    File offlineFile = new File(f.context.getFilesDir().getPath(), "offline.map");
                    long size = offlineFile.length();
                    // File.length() gives 0 for a missing file, so this skips a missing or empty
                    // map file, as well as one larger than Integer.MAX_VALUE bytes. Without a
                    // usable file no view is created and nothing is shown.
                    if (size >= 1 && size <= Integer.MAX_VALUE) {
                        // mapsforge needs its graphic factory set up with the Application before
                        // any MapView is created.
                        AndroidGraphicFactory.createInstance((Application) f.context.getApplicationContext());

                        f.offlineMap = new MapView(f.getContext());
                        FrameLayout v = (FrameLayout) f.rootView.findViewById(R.id.botmaps);
                        // The view is attached before the layer setup; if the setup below throws,
                        // it is taken out of botmaps and offlineMap goes back to null.
                        v.addView(f.offlineMap);
                        // The map cannot be zoomed out past level 8.
                        f.offlineMap.setZoomLevelMin((byte) 8);
                        try {
                            // The map is a fixed preview: taps are not taken, and neither the
                            // scale bar nor the zoom buttons appear.
                            f.offlineMap.setClickable(false);
                            f.offlineMap.getMapScaleBar().setVisible(false);
                            f.offlineMap.setBuiltInZoomControls(false);

                            // The cache is sized from the view's tile size and overdraw factor
                            // with a screen ratio of 1. The map screen's handler uses the same
                            // "mapcache" id.
                            TileCache tileCache = AndroidUtil.createTileCache(f.context, "mapcache",
                                    f.offlineMap.getModel().displayModel.getTileSize(), 1f,
                                    f.offlineMap.getModel().frameBufferModel.getOverdrawFactor());

                            // Opening the map file or building the layer can throw on a bad file,
                            // which lands in the catch below.
                            MapFile mapFile = new MapFile(offlineFile);
                            // Renders with the built-in default theme; the last argument is 0
                            // here, where the map screen passes 1.
                            f.offlineTileLayer = new TapRendererLayer(f, tileCache, mapFile, f.offlineMap.getModel().mapViewPosition, AndroidGraphicFactory.INSTANCE, 0);
                            f.offlineTileLayer.setXmlRenderTheme(InternalRenderTheme.DEFAULT);
                            f.offlineMap.getLayerManager().getLayers().add(f.offlineTileLayer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // a map that could not be set up goes, so the next expansion builds it again
                            v.removeView(f.offlineMap);
                            f.offlineMap.destroyAll();
                            f.offlineMap = null;
                        }
                    }
                }
                // Reached both right after a build and on later expansions. If the build failed or
                // the file was unusable, the view is null and nothing is shown.
                if (f.offlineMap != null) {
                    try {
                        // The station is looked up as metro.stations.<selectedStationId> in the
                        // metro data. A missing station, lat or lon throws JSONException, which is
                        // only printed, so the view keeps its earlier position and visibility.
                        JSONObject stationRef = f.metroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(f.selectedStationId);
                        double lat = stationRef.getDouble("lat");
                        double lon = stationRef.getDouble("lon");
                        f.offlineMap.setCenter(new org.mapsforge.core.model.LatLong(lat, lon));
                        // The zoom is reset to 17 at each expansion, dropping any earlier change.
                        f.offlineMap.setZoomLevel((byte) 17);
                        f.offlineMap.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With a network the offline view is only hidden, not destroyed, so a later
                // offline expansion reuses it.
                if( f.offlineMap != null ) f.offlineMap.setVisibility( View.GONE );
            }
        }

        // Collapsing or hiding the panel hides the map but keeps the view for the next expansion.
        if( state == PanelState.COLLAPSED || state == PanelState.HIDDEN ) {
            MetroFragment f = (MetroFragment) fragment;
            if( f.offlineMap != null ) f.offlineMap.setVisibility( View.GONE );
        }

    }


    private void __MapOnPanelSlide(float offset) {
        Log.i("map","onPanelSlide, offset " + offset);
    }
    /**
     * Same steps as the main screen's handler, but on MetroMapFragment's backupMapView and
     * backupTileLayer. It uses appContext for the network check, the files directory and the tile
     * cache.
     */
    private void __MapOnPanelStateChanged(PanelState state) {
        Log.i("map", "onPanelStateChanged " + state);

        if( state == PanelState.EXPANDED ) {
            MetroMapFragment f = (MetroMapFragment) fragment;
            if (!f.metroState.isNetworkAvailable(f.appContext)) {
                if (f.backupMapView == null) {
                    File offlineFile = new File(f.appContext.getFilesDir().getPath(), "offline.map");
                    long size = offlineFile.length();
                    if (size >= 1 && size <= Integer.MAX_VALUE) {
                        AndroidGraphicFactory.createInstance((Application) f.appContext.getApplicationContext());

                        f.backupMapView = new MapView(f.getContext());
                        FrameLayout v = (FrameLayout) f.rootView.findViewById(R.id.botmaps);
                        v.addView(f.backupMapView);
                        f.backupMapView.setZoomLevelMin((byte) 8);
                        try {
                            f.backupMapView.setClickable(false);
                            f.backupMapView.getMapScaleBar().setVisible(false);
                            f.backupMapView.setBuiltInZoomControls(false);

                            TileCache tileCache = AndroidUtil.createTileCache(f.appContext, "mapcache",
                                    f.backupMapView.getModel().displayModel.getTileSize(), 1f,
                                    f.backupMapView.getModel().frameBufferModel.getOverdrawFactor());

                            MapFile mapFile = new MapFile(offlineFile);
                            f.backupTileLayer = new TapRendererLayer(f, tileCache, mapFile, f.backupMapView.getModel().mapViewPosition, AndroidGraphicFactory.INSTANCE, 1);
                            f.backupTileLayer.setXmlRenderTheme(InternalRenderTheme.DEFAULT);
                            f.backupMapView.getLayerManager().getLayers().add(f.backupTileLayer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // as above, a failed setup drops the map; the next expansion retries
                            v.removeView(f.backupMapView);
                            f.backupMapView.destroyAll();
                            f.backupMapView = null;
                        }
                    }
                }
                if (f.backupMapView != null) {
                    try {
                        JSONObject stationRef = f.metroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(f.selectedStationId);
                        double lat = stationRef.getDouble("lat");
                        double lon = stationRef.getDouble("lon");
                        f.backupMapView.setCenter(new org.mapsforge.core.model.LatLong(lat, lon));
                        f.backupMapView.setZoomLevel((byte) 17);
                        f.backupMapView.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if( f.backupMapView != null ) f.backupMapView.setVisibility( View.GONE );
            }
        }

        if( state == PanelState.COLLAPSED || state == PanelState.HIDDEN ) {
            MetroMapFragment f = (MetroMapFragment) fragment;
            if( f.backupMapView != null ) f.backupMapView.setVisibility( View.GONE );
        }
    }
}
