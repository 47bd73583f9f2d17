/*
 * Negative-button handler for the network prompt: it shows a short toast through the
 * application-wide AppData context and dismisses the dialog, logging any exception through
 * ErrorLog instead of propagating it.
 */
package com.dradevik.market.util;

import android.content.DialogInterface;

import com.dradevik.market.ui.AppData;

class CancelNetworkListener implements DialogInterface.OnClickListener {

	CancelNetworkListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			AndroidUtils.showToast(AppData.instance, "您取消了网络设置");
			dialog.dismiss();
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}



}
