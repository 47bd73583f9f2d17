/*
 * Turns taps on a category row's modify or delete button into listener calls. It reads the row
 * position from the button's tag, written during binding. Nothing happens when no listener is set
 * or the view id matches neither button.
 */
package com.dradevik.market.adapter;

import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.bean.DishCateBean;

class DishCateClickListener implements View.OnClickListener{
	final DishCateListAdapter adapter;
	
	DishCateClickListener(DishCateListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		DishCateBean item = adapter.getItem(position);
		switch (v.getId()) {
		case R.id.btn_dishcate_modify:
			if(adapter.listener!=null){
				adapter.listener.onModify(item);
			}
			break;
		case R.id.btn_dishcate_del:
			if(adapter.listener!=null){
				adapter.listener.onDelete(item);
			}
			break;

		default:
			break;
		}
	}

}
