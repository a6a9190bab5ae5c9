/*
 * Holds one process-wide atomic flag, initialized, which starts false.
 */
package com.dordafen.travel;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppState {
	public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
