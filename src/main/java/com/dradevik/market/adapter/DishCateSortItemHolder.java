/*
 * Keeps the name view and the up and down buttons of one category sort row.
 */
package com.dradevik.market.adapter;

import android.widget.Button;
import android.widget.TextView;

class DishCateSortItemHolder {
	TextView nameView;
	Button upBtn;
	Button downBtn;

	final DishCateSortListAdapter adapter;
	DishCateSortItemHolder(DishCateSortListAdapter adapter) {
		this.adapter = adapter;
	}
}
