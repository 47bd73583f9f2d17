/*
 * Dispatches a two-item dialog choice: index 0 picks an image from the album, index 1 takes a
 * photo, and any other index does nothing.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

class AdSpecialActionListener implements DialogInterface.OnClickListener {

	final AdSpecialAddPage page;

	AdSpecialActionListener(AdSpecialAddPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			page.pickFromAlbum();
			break;
		case 1:
			page.takePhoto();
			break;
		default:
			break;
		}
	}
}
