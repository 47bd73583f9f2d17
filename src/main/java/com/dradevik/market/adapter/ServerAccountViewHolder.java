/*
 * Caches the text views and delete button of one service account row, plus the adapter that
 * created it.
 */
package com.dradevik.market.adapter;

import android.widget.Button;
import android.widget.TextView;

class ServerAccountViewHolder {

	TextView telView;
	TextView nameView;
	TextView cornetView;
	TextView bindedView;

	Button deleteButton;

	final ServerAccountListAdapter outer;

	ServerAccountViewHolder(ServerAccountListAdapter outer) {
		this.outer = outer;
	}

}
