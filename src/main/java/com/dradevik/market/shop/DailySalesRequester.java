/*
 * Starts a daily sales request for one month and lets DailySalesHandler deliver the result to the
 * listener taken from the constructor's context.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StopWatch;

public class DailySalesRequester {	

	DailySalesListener listener;

	public DailySalesRequester(Context context) {
		// The cast throws ClassCastException unless the context implements DailySalesListener.
		this.listener = (DailySalesListener) context;
	}
	
	
	public void loadDailySales(User user, String year, String month) {
		ApiRequest api = ShopApi.queryOrderCheckMq(user, year, month);
		AppLog.info("获取某月所有天数的详情销售数据 URL：" + api.toUrl());
		
		// Started just before sending, so the handler's log measures the round trip.
		StopWatch timer = new StopWatch();
		ApiClient client = ApiClient.getInstance();
		client.request(api.toUrl(), new DailySalesHandler(this, month, timer));
	}
		

}
