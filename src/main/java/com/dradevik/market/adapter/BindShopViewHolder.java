/*
 * Caches the four views of one shop row; the adapter stores it as the row's tag, so recycled rows
 * skip findViewById.
 */
package com.dradevik.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BindShopViewHolder {

	TextView idView;
	TextView majorNameView;
	TextView minorNameView;
	ImageView imageView;

	final BindShopListAdapter outer;

	BindShopViewHolder(BindShopListAdapter outer) {
		this.outer = outer;
	}
}
