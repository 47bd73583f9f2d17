/*
 * Forwards a click on the btn_null_data_add view to the owner's addButtonListener; other view ids,
 * or a null listener, do nothing.
 */
package com.dradevik.market.ui.widget;

import android.view.View;

import com.dradevik.market.R;

class AddButtonClickListener implements View.OnClickListener
{
	
	final NullDataLinearLayout owner;
	
	AddButtonClickListener(NullDataLinearLayout owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		
		if (v.getId() == R.id.btn_null_data_add
				&& owner.addButtonListener != null)
		{
			owner.addButtonListener.onAddClick();
		}
		
	}
	
}
