/*
 * Dialog button handler that passes the download URL and version to UpdateService as extras, then
 * lets the parent listener close the dialog.
 */
package com.dradevik.market.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradevik.market.service.UpdateService;

/** "升级": starts UpdateService downloading url, then closes the dialog as "下次再说" does. */
class UpgradeClickListener extends DismissDialogListener {

	final String url;
	final String version;

	UpgradeClickListener(AppUpgrade owner, String url, String version) {
		super(owner);
		this.url = url;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.getContext(), UpdateService.class);
		// These extra keys must match the ones UpdateService reads.
		intent.putExtra("down_url", url);
		intent.putExtra("down_version", version);
		owner.getContext().startService(intent);
		// Calling super last makes the service start before the dialog is dismissed.
		super.onClick(dialog, which);
	}
}
