/*
 * Picker callback for SettingCatePage's second category field; CateOneListener does the same for
 * the first field.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

class CateTwoListener implements OnSingleSelectListener {

	final SettingCatePage page;

	CateTwoListener(SettingCatePage page) {
		this.page = page;
	}

	/**
	 * Entered text is shown in cateTwoLayout; nothing else is updated.
	 */
	@Override
	public void onSelected(String text) {
		page.cateTwoLayout.setContentText(text);
	}
}
