/*
 * Save button of the category name editor: checks the typed name and, if it passes, returns it to
 * the caller with RESULT_OK and closes. Each failed check shows a toast, turns the root border red
 * and returns without a result; passing restores the gray border.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StringUtils;

class DishCateEditSaveClickListener implements View.OnClickListener {
	
	final DishCateEditUpdatePage page;
	
	
	DishCateEditSaveClickListener(DishCateEditUpdatePage page) {
		super();
		this.page = page;
	}


	@Override
	public void onClick(View v) {
		final String name = page.readText(page.nameEdit);
		if (StringUtils.isNullOrEmpty(name)) {
			AndroidUtils.showToast(page, "名称不能为空");
			page.rootLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			return;
		}
		
		// Skipped when oldName is null or empty; otherwise an exact match, e.g. oldName "Soup"
		// with "Soup" typed, is rejected.
		if (!StringUtils.isNullOrEmpty(page.oldName) && name.equals(page.oldName)) {
			AndroidUtils.showToast(page, "名称没变");
			page.rootLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			return;
		}
		
		if (page.containsName(page.oldCateList, name)) {
			AndroidUtils.showToast(page, "已存在相同的菜品类别");
			page.rootLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			return;
		}
		
		page.rootLayout.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
		
		Intent intent = new Intent();
		// The key tells the caller which case applies: add_cate_name for a new category,
		// new_cate_name for a rename.
		if (page.isNewCate) {
			intent.putExtra("add_cate_name", name);
		} else {
			intent.putExtra("new_cate_name", name);
		}
		page.setResult(Activity.RESULT_OK, intent);
		page.finish();
	}
}
