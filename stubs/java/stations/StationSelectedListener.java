// Stand-in for TileView 2's HotSpot.HotSpotTapListener under the name TypedAdapter implements (not served).
package stations;

public interface StationSelectedListener {
    void onStationSelected(StationSelection selection);
}
