/*
 * Mutable holder for column, row and depth counters.
 */
package com.dordafen.metro;

public final class LayoutCursor {
    public int columnIndex;
    public int rowIndex;
    public int depth;
}
