/*
 * Keeps volatile cache and store references and a listener list, then registers an
 * EventHubCallback on the given hub during construction.
 */
package app.core;

import java.util.ArrayList;

import m7.o_2;

import p4.q;

public final class EventHub {

	public volatile r7.a_2 cache;
	public final ArrayList listeners;
	public volatile q7.a_2 store;

	public EventHub(i8.b_2 eventHub) {
		this.cache = new r7.b_2();
		this.store = new q(10);
		this.listeners = new ArrayList();

		((o_2) eventHub).a(new EventHubCallback(this));
	}

}
