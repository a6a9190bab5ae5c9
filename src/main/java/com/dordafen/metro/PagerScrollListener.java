package com.dordafen.metro;

/**
 * Callback that receives a pager's horizontal scroll position, passed through unchanged.
 */
public interface PagerScrollListener {
	public void onScrollChange(int scrollX);
}
