/*
 * Dials the dialog entry the user picked, opening the dialer with the number filled in rather than
 * placing the call.
 */
package com.dradevik.market.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class PhoneDialClickListener implements DialogInterface.OnClickListener {

	private final String[] phoneNumbers;
	private final View anchorView;

	final OrderPhoneClickListener parent;

	PhoneDialClickListener(OrderPhoneClickListener parent,
			String[] phoneNumbers, View anchorView) {

		this.parent = parent;
		this.phoneNumbers = phoneNumbers;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The loop acts as a bounds check: a which value outside the array matches no i, so
		// nothing happens.
		for (int i = 0; i < phoneNumbers.length; i++) {
			if (which == i) {
				String phone = phoneNumbers[i];
				// Empty entries are skipped, so no intent is started for them.
				if (!TextUtils.isEmpty(phone)) {
					Uri uri = Uri.parse("tel:" + phone);
					Intent it = new Intent(Intent.ACTION_DIAL, uri);
					anchorView.getContext().startActivity(it);
				}
			}
		}
	}
}
