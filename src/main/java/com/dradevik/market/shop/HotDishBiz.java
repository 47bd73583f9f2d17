/*
 * Starts the hot-dish ranking request for a fragment and routes the result, via HotDishCallback,
 * back to that same fragment as its HotDishListener.
 */
package com.dradevik.market.shop;

import android.support.v4.app.Fragment;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StopWatch;

public class HotDishBiz {

	HotDishListener listener;

	/**
	 * The fragment must implement HotDishListener, or this cast throws ClassCastException.
	 */
	public HotDishBiz(Fragment fm) {
		listener = (HotDishListener) fm;
	}

	public void requestHotDishes(User user, int rId, int cntTop) {
		ApiRequest apiRequest = ShopApi.getProductRanking(user, rId, cntTop);
		String apiUrl = apiRequest.toUrl();
		AppLog.info("获取热门菜品排行 URL：" + apiUrl);
		// Started here, before the request goes out, so the callback can log the full round-trip
		// time.
		StopWatch timer = new StopWatch();
		ApiClient.getInstance().request(apiRequest.toUrl(),
				new HotDishCallback(this, timer));
	}

}
