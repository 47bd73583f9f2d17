/*
 * In edit mode, a click removes one scope area: its fill color goes back to the page's reusable
 * pool, and the overlay is cleared, its list item dropped and its slot freed.
 */
package com.dradevik.market.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.dradevik.market.ui.widget.AreaItemView;
import com.dradevik.market.ui.widget.OnViewClickListener;
import com.dradevik.market.ui.widget.ScopeOverlay;
import com.dradevik.market.util.AndroidUtils;

class AreaRemoveListener implements OnViewClickListener {

	final SettingBusinessScopePage page;
	private final ScopeOverlay areaView;
	private final LinearLayout container;
	private final AreaItemView areaItem;

	AreaRemoveListener(SettingBusinessScopePage page, ScopeOverlay areaView,
			LinearLayout container, AreaItemView areaItem) {
		this.page = page;
		this.areaView = areaView;
		this.container = container;
		this.areaItem = areaItem;
	}

	@Override
	public void onViewClick(View v) {
		if (!page.editing) {
			AndroidUtils.showToast(page, "请先点击“编辑”按钮");
		} else {
			// Looks up the color map key whose value is this overlay's fill color, so the same key
			// and color pair can be handed out again.
			int colorIndex = page.colorMap.keyAt(page.colorMap
					.indexOfValue(areaView.getFillColor()));
			page.reusedColors.put(colorIndex, areaView.getFillColor());
			areaView.clear();
			container.removeView(areaItem);
			page.freeSlot(areaView);
			// The guard keeps the polygon count from going below zero.
			if (page.polygonCount > 0)
				page.polygonCount--;
		}
	}
}
