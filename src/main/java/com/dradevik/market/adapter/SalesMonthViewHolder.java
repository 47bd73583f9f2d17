/*
 * Caches the views of one monthly sales row, including the title root layout, and keeps the
 * adapter that created it.
 */
package com.dradevik.market.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SalesMonthViewHolder {

	TextView monthView;
	TextView countView;
	TextView totalView;

	LinearLayout titleRoot;

	final SalesMonthListAdapter outer;

	SalesMonthViewHolder(SalesMonthListAdapter outer) {
		this.outer = outer;
	}
}
