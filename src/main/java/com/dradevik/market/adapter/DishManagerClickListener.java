/*
 * Maps taps on a dish row's online and offline buttons to the same primary and secondary listener
 * actions used by the edit buttons. The position comes from the button tag, and both the Ps item
 * at that position and the position itself are passed on. Clicks without a listener are dropped.
 */
package com.dradevik.market.adapter;

import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.bean.Ps;

class DishManagerClickListener implements View.OnClickListener{
	final DishListAdapter adapter;
	
	DishManagerClickListener(DishListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		Ps item = adapter.getItem(position);
		
		switch (v.getId()) {
		case R.id.btn_dish_manager_online:
			if(adapter.listener!=null){
				adapter.listener.onPrimaryAction(item,position);
			}
			break;
		case R.id.btn_dish_manager_offline:
			if(adapter.listener!=null){
				adapter.listener.onSecondaryAction(item,position);
			}
			break;

		default:
			break;
		}
	}

}
