/*
 * Caches the views of one theme list row so recycled rows skip repeated findViewById lookups.
 */
package com.dradevik.market.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

class AdThemeItemHolder {
	TextView themeName;
    TextView time;
    RadioButton selectBtn;

	final AdThemeListAdapter adapter;
	AdThemeItemHolder(AdThemeListAdapter adapter) {
		this.adapter = adapter;
	}
}
