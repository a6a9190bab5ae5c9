/*
 * Mapsforge tile renderer layer that consumes taps and long presses so no layer below receives
 * them. The mode set at construction decides what a tap does: mode 0 only runs the default tap
 * handling, and every other mode also hides the owner's popup view.
 */
package com.dordafen.metro;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dordafen.travel.TabMap;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.model.IMapViewPosition;
import org.mapsforge.map.reader.MapFile;

public final class TapRendererLayer extends TileRendererLayer {
	
	public final Fragment owner;
	public final int mode;

	public TapRendererLayer(Fragment owner, TileCache tileCache, MapFile mapFile,
			IMapViewPosition mapViewPosition, AndroidGraphicFactory graphicFactory, int mode) {		
		super(tileCache, mapFile, mapViewPosition, graphicFactory);
		this.mode = mode;
        this.owner = owner;
	}

	@Override
	public boolean onLongPress(LatLong tapLatLong, Point layerXY,
			Point tapXY) {
		// Returning true consumes the long press without doing anything else.
		return true;
    }

	@Override
	public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {		
		switch(mode){
		case 0:
			super.onTap(tapLatLong, layerXY, tapXY);
			break;
		default:
			// Non-zero modes assume the owner is a TabMap; any other fragment type makes this cast
			// throw.
			super.onTap(tapLatLong, layerXY, tapXY);
			((TabMap)owner).popupView.setVisibility(View.GONE);
			break;
		}
		return true;
    }
}
