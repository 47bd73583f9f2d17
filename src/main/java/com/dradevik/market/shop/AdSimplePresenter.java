/*
 * Sends the three headline-ad requests. Each one builds its URL through ShopApi and gives
 * ApiClient a handler tagged with the action, so a single handler class can route the reply to the
 * right view method.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;

/**
 * 首页头条文字广告：加载、发布、下线
 */
public class AdSimplePresenter {
	final AdSimpleView view;

	public AdSimplePresenter(AdSimpleView view) {
		this.view = view;
	}

	public void loadAd(User user) {
		request(ShopApi.loadSmallAds(user), AdSimpleResponseHandler.LOAD);
	}

	public void post(String content, User user) {
		request(ShopApi.pushSmallAds(user, content), AdSimpleResponseHandler.POST);
	}

	public void offline(User user) {
		request(ShopApi.dropSmallAds(user), AdSimpleResponseHandler.OFFLINE);
	}

	private void request(ApiRequest api, int action) {
		// A new handler is made per request, so overlapping requests share no state.
		ApiClient.getInstance().request(api.toUrl(), new AdSimpleResponseHandler(this, action));
	}
}
