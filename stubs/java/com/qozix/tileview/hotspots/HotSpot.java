// Stand-in for TileView 2's HotSpot (not served): a region of the base-size map with a tag (a) and a tap listener (d).
package com.qozix.tileview.hotspots;

import android.graphics.Region;

import stations.StationSelectedListener;

public class HotSpot extends Region {
    public Object a;
    public StationSelectedListener d;
}
