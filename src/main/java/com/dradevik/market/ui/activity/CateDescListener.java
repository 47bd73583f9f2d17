package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.TextCallback;

class CateDescListener implements TextCallback {

	final SettingCatePage page;

	CateDescListener(SettingCatePage page) {
		this.page = page;
	}

	/**
	 * Entered text is shown in cateTwoLayout; nothing else is updated.
	 */
	@Override
	public void onTextSet(String text) {
		page.cateTwoLayout.setContentText(text);
	}
}
