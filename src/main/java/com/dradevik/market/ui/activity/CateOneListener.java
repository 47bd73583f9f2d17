/*
 * Picker callback for SettingCatePage's first category field; CateTwoListener does the same for
 * the second field.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

class CateOneListener implements OnSingleSelectListener {

	final SettingCatePage page;

	CateOneListener(SettingCatePage page) {
		this.page = page;
	}

	/**
	 * Entered text is shown in cateOneLayout; nothing else is updated.
	 */
	@Override
	public void onSelected(String text) {
		page.cateOneLayout.setContentText(text);
	}
}
