/*
 * Sends the business-scope load and save requests. Each call makes a new StopWatch and a new
 * handler, so the elapsed time logged on reply covers only that request. Results reach the
 * callback taken from the context.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StopWatch;

public class BusinessScopeManager {

	BusinessScopeCallback callback;

	public BusinessScopeManager(Context ctx) {
		// Throws ClassCastException unless the context implements BusinessScopeCallback.
		callback = (BusinessScopeCallback) ctx;
	}

	public void loadBusinessScope(User user) {
		ApiRequest req = ShopApi.getAreaInfo(user);
		AppLog.info("获取送餐范围 URL：" + req.toUrl());
		StopWatch mTimer = new StopWatch();
		ApiClient client = ApiClient.getInstance();
		BusinessScopeHandler handler = new BusinessScopeHandler(this, mTimer);
		client.request(req.toUrl(), handler);

	}

	/**
	 * areaInfo goes to the request builder exactly as given; nothing is checked here.
	 */
	public void setBusinessScope(User user, String areaInfo) {
		ApiRequest req = ShopApi.updateAreaInfo(user, areaInfo);
		AppLog.info("设置送餐范围 URL" + req.toUrl());
		StopWatch mTimer = new StopWatch();
		ApiClient client = ApiClient.getInstance();
		BusinessScopeSetHandler handler = new BusinessScopeSetHandler(this,
				mTimer);
		client.request(req.toUrl(), handler);
	}

}
