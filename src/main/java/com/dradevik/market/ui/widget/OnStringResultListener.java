/*
 * Callback with one method that receives a string result.
 */
package com.dradevik.market.ui.widget;

public interface OnStringResultListener
{
	public void onResult(String s);
}
