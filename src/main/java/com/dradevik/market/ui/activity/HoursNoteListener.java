/*
 * Writes the selected text into the page's third layout, the same target as the end listener.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

class HoursNoteListener implements OnSingleSelectListener {

	final SettingHoursPage page;

	HoursNoteListener(SettingHoursPage page) {
		this.page = page;
	}

	@Override
	public void onSelected(String text) {
		page.layoutThree.setContentText(text);
	}
}
