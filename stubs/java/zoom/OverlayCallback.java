// Stand-in for TileView 2's ZoomPanListener under the name LineMapView uses (not served).
package zoom;

public interface OverlayCallback {
    void onDragStart();

    void onZoomStart(float zoom);

    void onZoomChange(float zoom);

    void onDragEnd();

    void onIdle();

    void onZoomEnd(float zoom);
}
