/*
 * Maps taps on a dish row's modify and delete buttons to the adapter listener's primary and
 * secondary actions. The row position is read from the button tag. It is used both to fetch the Ps
 * item and as a callback argument, and nothing happens without a listener.
 */
package com.dradevik.market.adapter;

import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.bean.Ps;

class DishEditClickListener implements View.OnClickListener{
	final DishListAdapter adapter;
	
	DishEditClickListener(DishListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		Ps item = adapter.getItem(position);
		
		switch (v.getId()) {
		case R.id.btn_dish_edit_modify:
			if(adapter.listener!=null){
				adapter.listener.onPrimaryAction(item,position);
			}
			break;
		case R.id.btn_dish_edit_del:
			if(adapter.listener!=null){
				adapter.listener.onSecondaryAction(item,position);
			}
			break;

		default:
			break;
		}
	}

}
