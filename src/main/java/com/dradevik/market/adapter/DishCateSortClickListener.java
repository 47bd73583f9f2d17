/*
 * Routes taps on a category row's up and down buttons to the sort listener, passing the item and
 * its position. The position comes from the tag written at bind time. Nothing happens when no
 * listener is set or the view id matches neither button.
 */
package com.dradevik.market.adapter;

import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.bean.DishCateBean;

class DishCateSortClickListener implements View.OnClickListener{
	final DishCateSortListAdapter adapter;
	
	DishCateSortClickListener(DishCateSortListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		DishCateBean item = adapter.getItem(position);
		switch (v.getId()) {
		case R.id.btn_dishcate_sort_up:
			if(adapter.listener!=null){
				adapter.listener.onMoveUp(item,position);
			}
			break;
		case R.id.btn_dishcate_sort_down:
			if(adapter.listener!=null){
				adapter.listener.onMoveDown(item,position);
			}
			break;

		default:
			break;
		}
	}

}
