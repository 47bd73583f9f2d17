/*
 * Caches the rank, name, count and total views of one sales ranking row.
 */
package com.dradevik.market.adapter;

import android.widget.TextView;

class SalesRankViewHolder {

	TextView orderView;
	TextView nameView;
	TextView countView;
	TextView totalView;

	final SalesRankListAdapter outer;

	SalesRankViewHolder(SalesRankListAdapter outer) {
		this.outer = outer;
	}
}
