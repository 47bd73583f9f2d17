/*
 * Forwards a delete click to the adapter's ServerAccountListener, with the row position captured
 * when this listener was made; nothing happens when there is no listener.
 */
package com.dradevik.market.adapter;

import android.view.View;

class ServerAccountDeleteClickListener implements View.OnClickListener {

	final ServerAccountListAdapter adapter;

	private final int position;

	ServerAccountDeleteClickListener(
			ServerAccountListAdapter adapter,
			int position) {

		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {

		if (null != adapter.listener) {
			adapter.listener.onDelete(position);
		}
	}
}
