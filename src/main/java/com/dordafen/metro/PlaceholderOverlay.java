package com.dordafen.metro;

/**
 * An overlay slot the scheme tab declares (MetroFragment.unusedOverlay) and never fills.
 */
public final class PlaceholderOverlay {
}
