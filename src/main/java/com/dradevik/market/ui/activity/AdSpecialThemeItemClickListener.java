/*
 * Handles a tap in the ad theme list: the item at the tapped position is marked selected in the
 * adapter and its name is handed to page.returnResult.
 */
package com.dradevik.market.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dradevik.market.bean.AdThemeBean;
import com.dradevik.market.util.StringUtils;

/**
 * 广告主题列表监听器
 * 
 */
class AdSpecialThemeItemClickListener implements AdapterView.OnItemClickListener {
	
	final AdSpecialThemePage page;
	
	
	AdSpecialThemeItemClickListener(AdSpecialThemePage page) {
		super();
		this.page = page;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final AdThemeBean theme = page.themeAdapter.getItem(position);
		if (theme != null) {
			// Null items and themes with a null or empty name are ignored, so an empty name is
			// never returned.
			if (!StringUtils.isNullOrEmpty(theme.themeName)) {
				page.themeAdapter.setSelectedPosition(position);
				page.returnResult(theme.themeName);
			}
		}
	}
}
