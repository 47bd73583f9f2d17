package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

class CateDescListener implements OnSingleSelectListener {

	final SettingCatePage page;

	CateDescListener(SettingCatePage page) {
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
