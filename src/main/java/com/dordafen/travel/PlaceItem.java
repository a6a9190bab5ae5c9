/*
 * Holds one place's name, image, coordinates, ratings and prices. It also holds a distance from
 * the user in meters, which starts at Integer.MAX_VALUE.
 */
package com.dordafen.travel;

import android.location.Location;

public final class PlaceItem {
	public String name;
	public String image;
	public int category = 0;
	public double latitude;
	public double longitude;
	public int distanceMeters = Integer.MAX_VALUE;
	public double rate;
	public double bookingPrice;
	public double foursquareRate;
	public double bookingRate;
	public Integer id;
	public Integer shown;

	public final void updateDistance(Location currentLocation) {
		// The distance is reset to -1 first, so an unknown location or coordinates of exactly 0,0
		// leave -1 rather than a stale value.
		this.distanceMeters = -1;
		if (currentLocation == null) {
			return;
		}
		if (this.latitude == 0 && this.longitude == 0) {
			return;
		}
		Location placeLocation = new Location("");
		placeLocation.setLatitude(this.latitude);
		placeLocation.setLongitude(this.longitude);
		this.distanceMeters =  (int) currentLocation.distanceTo(placeLocation);
	}
}
