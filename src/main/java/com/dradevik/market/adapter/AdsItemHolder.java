/*
 * Holds the views of one ad list row, including the picture, the category icon and the status
 * flag, for reuse across binds.
 */
package com.dradevik.market.adapter;

import android.widget.TextView;

import com.dradevik.market.ui.widget.RoundedImageView;

class AdsItemHolder {
    TextView name;
    TextView summary;
    TextView time;
    RoundedImageView image;
    RoundedImageView cateIcon;
    TextView status;

	final AdsListAdapter adapter;
	AdsItemHolder(AdsListAdapter adapter) {
		this.adapter = adapter;
	}
}
