/*
 * Receives the chosen string; SingleSelectPopup calls it when submit is clicked.
 */
package com.dradevik.market.ui.widget;

/**弹框选择 */
public interface OnSingleSelectListener
{
	
	public void onSelected(String s);
	
}
