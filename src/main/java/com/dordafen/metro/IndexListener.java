package com.dordafen.metro;

/**
 * Callback that receives the index of a selected item, passed through unchanged.
 */
public interface IndexListener {
	public void onScrollChange(int index);
}
