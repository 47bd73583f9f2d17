package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.TextCallback;

class CateNameListener implements TextCallback {

	final SettingCatePage page;

	CateNameListener(SettingCatePage page) {
		this.page = page;
	}

	/**
	 * Entered text is shown in cateOneLayout; nothing else is updated.
	 */
	@Override
	public void onTextSet(String text) {
		page.cateOneLayout.setContentText(text);
	}
}
