/*
 * Callback with one method, onViewClick, that receives a View.
 */
package com.dradevik.market.ui.widget;

import android.view.View;

public interface OnViewClickListener
{
	
	public void onViewClick(View v);
	
}
