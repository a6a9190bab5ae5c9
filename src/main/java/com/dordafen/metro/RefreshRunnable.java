/*
 * Runnable whose action picks between posting a "location" AppEvent (action 0) and calling
 * mapView.p with the map's centre, half of MetroState's width and height, and 1f.
 */
package com.dordafen.metro;

import org.greenrobot.eventbus.EventBus;

public final class RefreshRunnable implements Runnable {
	public final int action;
	public final MetroFragment host;

	public RefreshRunnable(final MetroFragment host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public void run() {
		switch(action){
		case 0:
			EventBus.getDefault().post(new AppEvent("location"));
			break;
		case 1:
		// Action 1 and any unknown action share this branch.
		default:
			host.mapView.p(MetroState.mapWidth / 2.0, MetroState.mapHeight / 2.0, 1f);
			break;
		}
	}
}
