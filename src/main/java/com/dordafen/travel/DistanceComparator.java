/*
 * Orders PlaceItem objects by straight-line distance from a fixed location, nearest first. As a
 * side effect it writes each computed distance into the item's distanceMeters.
 */
package com.dordafen.travel;

import android.location.Location;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
	public final Location currentLocation;

	public DistanceComparator(Location location) {
		currentLocation = location;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		PlaceItem placeItem1 = (PlaceItem) o1;
		PlaceItem placeItem2 = (PlaceItem) o2;
		// With no location every pair compares equal, so a stable sort keeps the input order.
		if (this.currentLocation == null) {
			return 0;
		}
		int distance1 = Integer.MAX_VALUE;
		int distance2 = Integer.MAX_VALUE;

		Location placeLocation = new Location("");
		// A place with either coordinate equal to zero counts as Integer.MAX_VALUE away and sorts
		// last, and its distanceMeters is left as it was. Distances are non-negative ints, so the
		// subtraction below cannot overflow.
		if (placeItem1.latitude != 0 && placeItem1.longitude != 0) {
			placeLocation.setLatitude(placeItem1.latitude);
			placeLocation.setLongitude(placeItem1.longitude);
			distance1 = (int) this.currentLocation.distanceTo(placeLocation);
			placeItem1.distanceMeters = distance1;
		}
		if (placeItem2.latitude != 0 && placeItem2.longitude != 0) {
			placeLocation.setLatitude(placeItem2.latitude);
			placeLocation.setLongitude(placeItem2.longitude);
			distance2 = (int) this.currentLocation.distanceTo(placeLocation);
			placeItem2.distanceMeters = distance2;
		}

		return distance1 - distance2;
	}
}
