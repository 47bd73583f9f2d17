/*
 * Save handler for the phone numbers: empty input gets a toast and a red border, unchanged input
 * gets a toast, and a changed value is returned as new_tel before the page closes.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StringUtils;

class TelSaveClickListener implements View.OnClickListener {

	final SettingTelPage page;

	TelSaveClickListener(SettingTelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		String tel = page.getTelInput();
		if (StringUtils.isNullOrEmpty(tel)) {
			AndroidUtils.showToast(page, "内容为空，设置至少一个订餐电话");
			page.telLayout
					.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
		} else {
			// Drops the last character, so a 5-character input yields its first 4, and both the
			// comparison and the result use this shortened value.
			String newTel = tel.substring(0, tel.length() - 1);
			if (newTel.equals(page.originalTel)) {
				AndroidUtils.showToast(page, "内容没变");
			} else {
				Intent intent = new Intent();
				intent.putExtra("new_tel", newTel);
				page.setResult(Activity.RESULT_OK, intent);
				page.finish();
			}
		}
	}
}
