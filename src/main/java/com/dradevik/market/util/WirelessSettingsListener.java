/*
 * Positive-button handler for the network prompt that opens the system wireless settings screen
 * through the Context captured at construction. A failure to start that activity is logged through
 * ErrorLog instead of propagating, so the click returns normally.
 */
package com.dradevik.market.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {

	WirelessSettingsListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			context.startActivity(intent);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	private final Context context;

}
