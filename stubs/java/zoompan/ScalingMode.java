// Stand-in for TileView 2's ZoomPanLayout.MinimumScaleMode under the name SchemeActivity uses (not served).
package zoompan;

public enum ScalingMode {
    FIT, FILL, NONE
}
