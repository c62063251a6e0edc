/*
 * Callback for a tap at a given position and for scroll events.
 */
package com.brinevo.abase.common;

public interface OnAdTap {

	public void toDetail(int position);
	
	public void onScroll();
}
