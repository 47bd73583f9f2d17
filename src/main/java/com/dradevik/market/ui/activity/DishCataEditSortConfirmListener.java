/*
 * Confirm button of the category sort page: returns page.cateList, in its current order, as the
 * sorted_cate_list parcelable extra with RESULT_OK, then closes the page.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 菜品类别排序完成监听器
 * 
 */
class DishCataEditSortConfirmListener implements View.OnClickListener {
	
	private final DishCataEditSortPage page;

	DishCataEditSortConfirmListener(DishCataEditSortPage page) {
		super();
		this.page = page;
	}


	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("sorted_cate_list", page.cateList);
		page.setResult(Activity.RESULT_OK, intent);
		page.finish();
	}
}
