/*
 * Callback with one method, onRetry, that takes no arguments.
 */
package com.dradevik.market.ui.widget;

public interface OnRetryListener
{
	public void onRetry();
}
