/*
 * Dialog button handler that closes the dialog and then, if AppUpgrade has a listener, calls its
 * onCancel.
 */
package com.dradevik.market.shop;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final AppUpgrade owner;
	DismissDialogListener(AppUpgrade owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		if (owner.listener != null) {
			owner.listener.onCancel();
		}
	
	}
}
