// Stand-in for TileView 2's DetailLevelManager (not served): the detail levels (a scale and a tile address pattern) over a base size, and the one to show at a scale.
package com.qozix.tileview.detail;

import java.util.ArrayList;

public final class DetailLevelManager {
    /** One level: tiles of the map drawn at this scale, addressed by String.format(pattern, column, row). */
    public static final class Level {
        public final float scale;
        public final String pattern;

        public Level(float scale, String pattern) {
            this.scale = scale;
            this.pattern = pattern;
        }
    }

    public int width;
    public int height;
    public float scale = 1.0F;
    public final ArrayList<Level> levels = new ArrayList<>();
    public Level current;

    public void add(float levelScale, String pattern) {
        this.levels.add(new Level(levelScale, pattern));
        this.update();
    }

    /** Picks the smallest level at or above the scale, else the largest. */
    public void update() {
        Level best = null;
        Level largest = null;
        for (Level level : this.levels) {
            if (largest == null || level.scale > largest.scale) {
                largest = level;
            }
            if (level.scale >= this.scale && (best == null || level.scale < best.scale)) {
                best = level;
            }
        }
        this.current = best != null ? best : largest;
    }
}
