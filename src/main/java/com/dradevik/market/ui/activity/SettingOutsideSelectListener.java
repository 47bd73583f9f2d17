/*
 * Connects the option popup of SettingOutsidePage to one price row, so a picked option becomes
 * that row's content text; one listener is created per tap, bound to the tapped row.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;
import com.dradevik.market.ui.widget.SelectViewRelativeLayout;

class SettingOutsideSelectListener implements OnSingleSelectListener {

	final SettingOutsidePage page;
	private final SelectViewRelativeLayout layout;

	SettingOutsideSelectListener(SettingOutsidePage page,
			SelectViewRelativeLayout layout) {
		this.page = page;
		this.layout = layout;
	}

	/**
	 * Writes the chosen text to the layout given at construction, not to a field of page.
	 */
	@Override
	public void onSelected(String text) {
		layout.setContentText(text);
	}
}
