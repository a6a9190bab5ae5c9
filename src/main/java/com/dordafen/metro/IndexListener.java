package com.dordafen.metro;

/**
 * Callback that receives the index of a selected item, passed through unchanged.
 */
public interface IndexListener {
	public void onIndexSelected(int index);
}
