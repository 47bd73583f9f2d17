/*
 * Keeps the name view and the modify and delete buttons of one category row.
 */
package com.dradevik.market.adapter;

import android.widget.Button;
import android.widget.TextView;

class DishCateItemHolder {
	TextView nameView;
	Button modifyBtn;
	Button deleteBtn;

	final DishCateListAdapter adapter;
	DishCateItemHolder(DishCateListAdapter adapter) {
		this.adapter = adapter;
	}
}
