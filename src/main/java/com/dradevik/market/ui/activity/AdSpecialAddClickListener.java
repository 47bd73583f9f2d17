/*
 * Handles the add button on the ad list page: for any ad status other than 6 it opens the add
 * page, and for 6 it only shows a closable alert instead.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dradevik.market.util.AndroidUtils;

class AdSpecialAddClickListener implements View.OnClickListener {

	final AdSpecialListPage page;

	AdSpecialAddClickListener(AdSpecialListPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page.adStatus != 6) {
			Intent intent = new Intent(page, AdSpecialAddPage.class);
			page.startActivity(intent);
		} else {
			AndroidUtils.createAlertDialogBuilder(page)
					.setTitle("提示")
					.setMessage("\n您已有1个广告正在审核中，不能新增广告\n")
					.setNegativeButton("关闭", null).show();
		}
	}

}
