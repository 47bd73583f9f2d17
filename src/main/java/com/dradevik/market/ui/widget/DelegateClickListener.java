/*
 * Passes any click on to the panel's clickListener, handing it the panel's itemView rather than
 * the clicked view.
 */
package com.dradevik.market.ui.widget;

import android.view.View;

class DelegateClickListener implements View.OnClickListener
{
	
	final AreaItemView panel;
	
	DelegateClickListener(AreaItemView panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v)
	{
		panel.clickListener.onViewClick(panel.itemView);
	}
	
}
