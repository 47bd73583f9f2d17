/*
 * Field holder for the views of one order row, plus the OrderListAdapter it belongs to; it has no
 * behavior of its own.
 */
package com.dradevik.market.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {

	TextView nameView;
	TextView timeView;
	TextView addressView;
	TextView remarkView;

	ImageView avatarView;
	TextView statusView;
	TextView amountView;

	ImageView arrowView;
	Button callButton;

	final OrderListAdapter outer;

	OrderViewHolder(OrderListAdapter outer) {
		this.outer = outer;
	}
}
