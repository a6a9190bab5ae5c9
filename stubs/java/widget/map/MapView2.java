// Stand-in for TileView 2's TileView under the name SchemeActivity uses (not served): shows the tiles of the detail level fitting the scale, each loaded by the bitmap provider; scaling is plain.
package widget.map;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qozix.tileview.detail.DetailLevelManager;
import com.qozix.tileview.widgets.ZoomPanLayout;

import markers.MarkerLayer;
import providers.DefaultBitmapProvider;

public class MapView2 extends ZoomPanLayout {
    public static final int TILE_SIZE = 256;

    public final DetailLevelManager detailLevelManager = new DetailLevelManager();
    public final MarkerLayer markerLayout;
    // Tiles are placed in base-size coordinates and drawn at the scale.
    public final FrameLayout tileLayer;
    public DefaultBitmapProvider bitmapProvider;
    public DetailLevelManager.Level shownLevel;

    public MapView2(Context context) {
        super(context);
        this.tileLayer = new FrameLayout(context);
        this.tileLayer.setPivotX(0);
        this.tileLayer.setPivotY(0);
        this.markerLayout = new MarkerLayer(context);
        this.addView(this.tileLayer);
        this.addView(this.markerLayout);
    }

    public void addDetailLevel(float levelScale, String pattern) {
        this.detailLevelManager.add(levelScale, pattern);
        this.showTiles();
    }

    public void setBitmapProvider(DefaultBitmapProvider provider) {
        this.bitmapProvider = provider;
        this.shownLevel = null;
        this.showTiles();
    }

    // Tiles are laid out once per detail level, not while panning, so there is nothing to render then.
    public void setShouldRenderWhilePanning(boolean shouldRender) {
    }

    // Looping applies to double-tap zooming, which this stand-in does not do.
    public void setShouldLoopScale(boolean shouldLoop) {
    }

    @Override
    public void onScaleChanged(float newScale) {
        this.tileLayer.setScaleX(newScale);
        this.tileLayer.setScaleY(newScale);
        this.markerLayout.scale = newScale;
        this.detailLevelManager.scale = newScale;
        this.detailLevelManager.update();
        this.showTiles();
    }

    /** Lays out every tile of the chosen level once, when the level changes. */
    public void showTiles() {
        DetailLevelManager.Level level = this.detailLevelManager.current;
        if (this.bitmapProvider == null || level == null || level == this.shownLevel || level.scale <= 0) {
            return;
        }
        this.shownLevel = level;
        this.tileLayer.removeAllViews();
        int width = this.detailLevelManager.width > 0 ? this.detailLevelManager.width : this.baseWidth;
        int height = this.detailLevelManager.height > 0 ? this.detailLevelManager.height : this.baseHeight;
        int columns = (int) Math.ceil(width * level.scale / TILE_SIZE);
        int rows = (int) Math.ceil(height * level.scale / TILE_SIZE);
        int tileBase = (int) Math.ceil(TILE_SIZE / level.scale);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                ImageView tile = new ImageView(this.getContext());
                tile.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tileBase, tileBase);
                params.leftMargin = column * tileBase;
                params.topMargin = row * tileBase;
                this.tileLayer.addView(tile, params);
                this.bitmapProvider.load(String.format(level.pattern, column, row), tile);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.tileLayer.measure(MeasureSpec.makeMeasureSpec(this.baseWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.baseHeight, MeasureSpec.EXACTLY));
    }
}
