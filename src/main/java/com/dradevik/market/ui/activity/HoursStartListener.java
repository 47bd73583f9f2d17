/*
 * On selection, writes the chosen text into the page's first layout as that layout's content text.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

class HoursStartListener implements OnSingleSelectListener {

	final SettingHoursPage page;

	HoursStartListener(SettingHoursPage page) {
		this.page = page;
	}

	@Override
	public void onSelected(String text) {
		page.layoutOne.setContentText(text);
	}
}
