/*
 * Declares an empty interface that has no methods at all.
 */
package com.dordafen.metro;

public interface OverScrollListener {
}
