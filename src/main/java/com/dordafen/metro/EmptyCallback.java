package com.dordafen.metro;

/**
 * The route sheet's over-scroll listener: the sheet needs no reaction of its own, MyScrollView
 * posts "closeHandle" itself.
 */
public final class EmptyCallback implements OverScrollListener {
}
