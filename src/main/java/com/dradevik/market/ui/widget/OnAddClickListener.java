/*
 * Callback with one method, onAddClick, that takes no arguments.
 */
package com.dradevik.market.ui.widget;

public interface OnAddClickListener
{
	
	public void onAddClick();
	
}
