/*
 * Caches the four text views of one daily sales row.
 */
package com.dradevik.market.adapter;

import android.widget.TextView;

class SalesDayViewHolder {

	TextView dateView;
	TextView discountView;
	TextView countView;
	TextView totalView;
}
