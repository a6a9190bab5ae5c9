/*
 * Defines a map marker whose tap handling depends on mode. Modes 0 and 1 open the offline popup on
 * a TabMap owner, mode 2 ignores taps, and any other mode shows the station in a MetroMapFragment
 * owner.
 */
package com.dordafen.travel;

import androidx.fragment.app.Fragment;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;

import com.dordafen.metro.MetroMapFragment;

import markers.StationLayerMarker;

public final class StationBitmapLayer extends StationLayerMarker {
  public final int mode;
  public final Fragment owner;

  public StationBitmapLayer(Fragment owner, LatLong position, Bitmap bitmap, int priority, int mode) {
    super(position, bitmap, priority);
    this.mode = mode;
    this.owner = owner;
  }

  @Override 
  public final boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
    switch (this.mode) {
      case 0:
        // A tap counts only when contains places it inside the marker; true marks it handled, and
        // false lets it pass on.
        if (this.contains(layerXY, tapXY)) {
          TabMap.showOfflinePopup((TabMap) this.owner, this);
          return true;
        }
        return false;
      case 1:
        if (this.contains(layerXY, tapXY)) {
          TabMap.showOfflinePopup((TabMap) this.owner, this);
          return true;
        } else {
          return false;
        }
      case 2:
        return false;
    }
    // Reached for modes other than 0, 1 and 2, where the owner must be a MetroMapFragment or the
    // cast throws.
    if (this.contains(layerXY, tapXY)) {
      MetroMapFragment metroMapFragment = (MetroMapFragment) this.owner;
      int noIndex = MetroMapFragment.NO_INDEX;
      metroMapFragment.showStationFromLayer(this);
      return true;
    }
    return false;
  }
}
