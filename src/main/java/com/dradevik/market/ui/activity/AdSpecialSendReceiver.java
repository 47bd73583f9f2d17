/*
 * Broadcast handler that, when the intent carries ad_special_send as true, reloads the ad list
 * from page 1 with 10 items per request and shows the loading view; other intents are ignored.
 */
package com.dradevik.market.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdSpecialSendReceiver extends BroadcastReceiver {
	
	final AdSpecialListPage page;
	
	
	AdSpecialSendReceiver(AdSpecialListPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra("ad_special_send", false)) {
			page.page = 1;
			page.adRequester.requestAdList(page.page, 10, page.user);
			page.setVisibleLayout(page.loadingView);
			page.loadingView.showLoading("加载中...");
		}
	}
}
