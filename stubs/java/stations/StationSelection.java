// Stand-in for the tapped TileView 2 HotSpot as its listener receives it (not served): payload is the hotspot's tag, x and y the tap in base-size coordinates.
package stations;

public final class StationSelection {
    public final Object payload;
    public final float x;
    public final float y;

    public StationSelection(Object payload, float x, float y) {
        this.payload = payload;
        this.x = x;
        this.y = y;
    }
}
