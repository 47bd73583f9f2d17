/*
 * Opens the ad detail page for a tapped row of the ad list, passing the chosen AdsBean as the
 * adsBean extra; taps are ignored while the page's list view has item clicks disabled.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.util.AppLog;

/**
 * 广告列表条目监听器
 * 
 */
class AdSpecialListItemClickListener implements AdapterView.OnItemClickListener {
	
	final AdSpecialListPage page;
	
	
	AdSpecialListItemClickListener(AdSpecialListPage page) {
		super();
		this.page = page;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon,
			long id) {
		if (page.listView.itemClickEnabled) {
			// The row id, cast to int, picks the entry in page.ads; a null entry starts nothing.
			final AdsBean ad = page.ads.get((int) id);
			if (ad != null) {
				AppLog.info("广告ID" + ad.id);
				final Intent intent = new Intent(page, AdDetailPage.class);
				intent.putExtra("adsBean", ad);
				page.startActivity(intent);
			}
		}
	}
}
