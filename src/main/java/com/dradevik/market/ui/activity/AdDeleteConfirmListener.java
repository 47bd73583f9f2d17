/*
 * When the dialog button is clicked, asks the detail page's presenter to delete the shown ad for
 * the current user, then shows the page's loading dialog.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

class AdDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	final AdDetailPage page;

	AdDeleteConfirmListener(AdDetailPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		page.presenter.deleteAd(page.adsBean.id, page.user);
		if (page.loadingDialog != null && !page.loadingDialog.isShowing()) {
			page.loadingDialog.show();
		}
	}
}
