/*
 * Connects a single-choice popup to one SelectViewRelativeLayout on SettingBoxPage so that a
 * chosen option appears as that row's content text; one listener is built per row, each bound to
 * the row it will update.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;
import com.dradevik.market.ui.widget.SelectViewRelativeLayout;

class SettingBoxSelectListener implements OnSingleSelectListener {

	final SettingBoxPage page;
	private final SelectViewRelativeLayout layout;

	SettingBoxSelectListener(SettingBoxPage page,
			SelectViewRelativeLayout layout) {
		this.page = page;
		this.layout = layout;
	}

	/**
	 * Copies the chosen option text into the layout given at construction, not into a field of
	 * page.
	 */
	@Override
	public void onSelected(String text) {
		layout.setContentText(text);
	}
}
