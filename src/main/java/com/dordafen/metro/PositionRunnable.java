/*
 * Runnable that holds a coordinate pair and a float and, when run, passes them unchanged to the
 * host fragment's mapView.p.
 */
package com.dordafen.metro;

public final class PositionRunnable implements Runnable {
	public final double y;
	public final double x;
	public final float z;
	public final MetroFragment host;

	public PositionRunnable(final MetroFragment host, final double x,
			final double y, final float z) {
		this.host = host;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void run() {
		this.host.mapView.p(this.x, this.y, z);
	}
}
