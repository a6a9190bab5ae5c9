/*
 * Screen that shows one station's scheme as a zoomable, tiled image. The station id comes from the
 * "id" intent extra and is looked up in MetroState.metroData for the title and the scheme's base
 * size. The MapView2 and its DetailLevelManager get that size before four detail levels of tile
 * URLs are added. A ScrollRunnable is then posted to move the view to the scheme's centre.
 */
package com.dordafen.metro;

import app.ui.LocalizedActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.dordafen.travel.MyApplication;
import com.dordafen.travel.seoul.R;
import com.qozix.tileview.detail.DetailLevelManager;
import com.qozix.tileview.geom.FloatMathHelper;
import com.qozix.tileview.widgets.ZoomPanLayout;

import org.json.JSONException;
import org.json.JSONObject;

import markers.MarkerLayer;
import providers.DefaultBitmapProvider;
import widget.map.MapView2;

@SuppressWarnings("cast")
public class SchemeActivity extends LocalizedActivity {
    public final MetroState metroState = MetroState.getInstance();

    public MapView2 tileView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The layout's Toolbar is the action bar, so the theme's own bar is dropped.
        this.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_scheme);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // This title stays when the station lookup below fails.
        this.setTitle(R.string.scheme);

        tileView = new MapView2(this);
        tileView.setId(R.id.tileview_id);
        final FrameLayout mapDetails = (FrameLayout) findViewById(R.id.content);
        mapDetails.addView(tileView);

        tileView.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.FIT);

        tileView.minScale = 0;
        tileView.maxScale = 6.00f;
        tileView.setScale(tileView.scale);

        int width, height;
        // Size used when the station or its "sw" key is missing; if only "sh" fails, the width
        // comes from the station and the height stays 1344.
        width = 2000;
        height = 1344;

        final String station = getIntent().getStringExtra("id");

        try {
            final JSONObject mo = MetroState.metroData.getJSONObject("metro")
                    .getJSONObject("stations").getJSONObject(station);
            this.setTitle(metroState.getLocalizedName("station_name", mo));

            width = mo.getInt("sw");
            height = mo.getInt("sh");

        } catch (final JSONException e1) {
            e1.printStackTrace();
        }

        // The base size must be set before the scaled size is derived from it and applied; the
        // scroll is then clamped to the new bounds.
        tileView.baseWidth = width;
        tileView.baseHeight = height;
        tileView.scaledWidth = FloatMathHelper.scale(width, tileView.scale);
        tileView.scaledHeight = FloatMathHelper.scale(tileView.baseHeight, tileView.scale);
        tileView.applySize();
        tileView.clampScroll();
        tileView.requestLayout();

        DetailLevelManager d = tileView.detailLevelManager;
        // Kept in step with the view's base size before the detail levels are added.
        d.width = width;
        d.height = height;
        d.update();

        // Each level pairs a scale with a URL template under BASE_URL from the app config. The
        // folder 1000, 500, 250 or 125 follows the scale, and the two %d placeholders are left
        // unformatted here.
        tileView.addDetailLevel(1f, MyApplication.config.optString("BASE_URL") + "/uploads/metro/schemes/" + station + "/1000/%d_%d.jpg");
        tileView.addDetailLevel(0.5f, MyApplication.config.optString("BASE_URL") + "/uploads/metro/schemes/" + station + "/500/%d_%d.jpg");
        tileView.addDetailLevel(0.25f, MyApplication.config.optString("BASE_URL") + "/uploads/metro/schemes/" + station + "/250/%d_%d.jpg");
        tileView.addDetailLevel(0.125f, MyApplication.config.optString("BASE_URL") + "/uploads/metro/schemes/" + station + "/125/%d_%d.jpg");

        tileView.setBitmapProvider(new DefaultBitmapProvider(24, null));
        tileView.setScale(0.0f);

        tileView.setShouldRenderWhilePanning(true);
        tileView.setShouldLoopScale(false);

        final Float x = -.5f, y = -1f;
        MarkerLayer td = tileView.markerLayout;
        td.anchorX = x;
        td.anchorY = y;
        td.requestLayout();

        // The centre of the scheme's base size: half of "sw" and "sh", or of the default 2000 × 1344.
        tileView.post(new ScrollRunnable(this, width / 2.0, height / 2.0, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case (android.R.id.home):
                this.finish();
                break;
        }

        // Home finishes the activity, and the item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
