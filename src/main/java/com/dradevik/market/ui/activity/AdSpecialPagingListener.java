/*
 * Pages the ad list through the list page's shared page counter: refresh resets it to 1, and
 * load-more advances it while pages remain.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRefreshListener;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;

class AdSpecialPagingListener implements OnRefreshListener {

	final AdSpecialListPage page;

	AdSpecialPagingListener(AdSpecialListPage page) {
		this.page = page;
	}

	@Override
	public void onRefresh() {
		// Refresh restarts from page 1, with 10 items per page.
		page.page = 1;
		page.adRequester.requestAdList(page.page, 10, page.user);
	}

	@Override
	public void onLoadMore() {
		// With total 3 and page 2, the counter becomes 3 before the request. At page 3 the toast
		// shows and the list stops refreshing.
		if (page.total > page.page) {
			page.adRequester.requestAdList(++page.page, 10, page.user);
			AppLog.info("当前总页面：" + page.total + "当前请求页面：" + page.page);
		} else {
			AndroidUtils.showToast(page, "内容已加载完");
			page.listView.stopRefresh();
		}
	}

	@Override
	public void onHide() {
	}
}
