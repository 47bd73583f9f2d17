/*
 * Save handler for the info editor: it rejects empty or unchanged text by marking the field red
 * and showing a toast. Otherwise it returns the text to the caller as the new_memo extra and
 * closes the page.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StringUtils;

class InfoSaveClickListener implements View.OnClickListener {

	final SettingRestaurantInfoPage page;

	InfoSaveClickListener(SettingRestaurantInfoPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		String newText = page.readText(page.infoEdit);
		if (StringUtils.isNullOrEmpty(newText)
				|| newText.equals(page.originalText)) {
			page.infoEdit
					.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			AndroidUtils.showToast(page, "信息内容没变，或为空");
		} else {
			Intent intent = new Intent();
			intent.putExtra("new_memo", newText);
			// The caller receives the text in its activity result callback, with RESULT_OK.
			page.setResult(Activity.RESULT_OK, intent);
			page.finish();
		}
	}
}
