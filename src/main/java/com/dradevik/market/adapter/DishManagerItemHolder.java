/*
 * Keeps the name, price and stock views and the online and offline buttons of one dish management
 * row.
 */
package com.dradevik.market.adapter;

import android.widget.Button;
import android.widget.TextView;

class DishManagerItemHolder {
	TextView nameView;
	TextView priceView;
	TextView stockView;
	
	Button onlineBtn;
	Button offlineBtn;

	final DishListAdapter adapter;
	DishManagerItemHolder(DishListAdapter adapter) {
		this.adapter = adapter;
	}
}
