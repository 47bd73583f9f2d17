/*
 * Starts a request for one year's monthly sales and lets MonthSalesHandler deliver the result to
 * the listener cast from the context.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StopWatch;

public class MonthSalesRequester {	

	MonthSalesListener listener;
	
	public MonthSalesRequester(Context context) {		
		// Throws ClassCastException unless the context implements MonthSalesListener.
		this.listener = (MonthSalesListener) context;
	}

	/**
	 * Loads the monthly sales details of a year.
	 * 
	 * @param user
	 * @param year
	 */
	public void loadMonthSales(User user, String year) {
		ApiRequest api = ShopApi.queryOrderCheckYq(user, year);
		AppLog.info("获取当前年详细月售数据 URL：" + api.toUrl());
		
		// Started just before sending, so the logged time covers the whole round trip.
		StopWatch timer = new StopWatch();
		ApiClient client = ApiClient.getInstance();
		client.request(api.toUrl(), new MonthSalesHandler(this, timer));
	}
}
