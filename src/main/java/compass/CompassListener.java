package compass;

/**
 * Receives the device heading (azimuth in degrees, 0 = north, clockwise) from HeadingTracker.
 */
public interface CompassListener {
    public void onAngleChanged(Double angle);
}
