/*
 * Caches the time and content views of one order status row.
 */
package com.dradevik.market.adapter;

import android.widget.TextView;

class StatusViewHolder {

	TextView timeView;
	TextView contentView;

	final StatusListAdapter outer;

	StatusViewHolder(StatusListAdapter outer) {
		this.outer = outer;
	}
	
}
