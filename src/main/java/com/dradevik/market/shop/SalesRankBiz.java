/*
 * Starts three sales-statistics requests for a fragment: regional shop rank, sales over a date
 * range, and the last 30 days. Each request gets its own timer and a new ApiClient(0) rather than
 * the shared instance. Each callback reports back through the fragment as a SalesDataCallback.
 */
package com.dradevik.market.shop;

import android.support.v4.app.Fragment;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StopWatch;

public class SalesRankBiz {
	SalesDataCallback listener;

	/**
	 * The fragment must implement SalesDataCallback, or this cast throws ClassCastException.
	 */
	public SalesRankBiz(Fragment fm) {
		this.listener = ((SalesDataCallback) fm);
	}

	public void requestSalesRank(User user) {
		ApiRequest apiRequest = ShopApi.getRegionShopRank(user);
		AppLog.info("获取销售名次排行URL：" + apiRequest.toUrl());
		StopWatch timer = new StopWatch();
		ApiClient api = new ApiClient(0);
		SalesRankCallback callback = new SalesRankCallback(this, timer);
		api.request(apiRequest.toUrl(), callback);
	}

	/**
	 * startDate and endDate are passed unchanged to ShopApi.queryOrderCheckYmq, so their format is
	 * whatever that call expects.
	 */
	public void requestMonthlySales(User user, String startDate, String endDate) {
		ApiRequest apiRequest = ShopApi.queryOrderCheckYmq(user, startDate,
				endDate);
		AppLog.info("获取月销售统计数据URL：" + apiRequest.toUrl());
		StopWatch timer = new StopWatch();
		ApiClient api = new ApiClient(0);
		SalesCurMonthHandler callback = new SalesCurMonthHandler(this, timer);
		api.request(apiRequest.toUrl(), callback);
	}

	public void requestRecent30DaySales(User user) {
		ApiRequest apiRequest = ShopApi.getDays30Stats(user);
		AppLog.info("获取前30天销售数据URL：" + apiRequest.toUrl());
		StopWatch timer = new StopWatch();
		ApiClient api = new ApiClient(0);
		SalesDay30Handler callback = new SalesDay30Handler(this, timer);
		api.request(apiRequest.toUrl(), callback);
	}
}
