/*
 * Copies the chosen category name into the ad type field, so the clicked index must lie within the
 * page's category names array.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

class AdSpecialChoiceListener implements
		DialogInterface.OnClickListener {

	final AdSpecialAddPage page;

	AdSpecialChoiceListener(AdSpecialAddPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		page.adTypeEdit.setText(page.categoryNames[which]);
	}
}
