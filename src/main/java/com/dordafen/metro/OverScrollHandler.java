/*
 * Implements OverScrollListener and declares no members of its own.
 */
package com.dordafen.metro;

public final class OverScrollHandler implements OverScrollListener {
}
