/*
 * Keeps references to the views of one client row, including the avatar and the details button, so
 * getView looks them up only once per inflated row.
 */
package com.dradevik.market.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.dradevik.market.ui.widget.RoundedImageView;

class ClientItemHolder {
	TextView addr;
    TextView nickname;
    TextView phone;
    TextView shoppingCount;
    TextView comingCount;
    RoundedImageView avatar;
    Button detailsBtn;
    
	final ClientListAdapter adapter;
	ClientItemHolder(ClientListAdapter adapter) {
		this.adapter = adapter;
	}
}
