/*
 * Keeps the name, price and stock views and the edit and delete buttons of one dish row.
 */
package com.dradevik.market.adapter;

import android.widget.Button;
import android.widget.TextView;

class DishEditItemHolder {
	TextView nameView;
	TextView priceView;
	TextView stockView;
	
	Button editBtn;
	Button deleteBtn;

	final DishListAdapter adapter;
	DishEditItemHolder(DishListAdapter adapter) {
		this.adapter = adapter;
	}
}
