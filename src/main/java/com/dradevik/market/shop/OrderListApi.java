/*
 * Starts the order-list request. It builds the URL from the user through ShopApi, logs it, and
 * hands it to the shared ApiClient with an OrderListRequestCallback that holds this object and a
 * new StopWatch.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.bean.User;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StopWatch;

/**
 * 订单列表管理
 */
public class OrderListApi {

	OrderListCallback callback;
	
	public OrderListApi(Context context) {
		// The context must implement OrderListCallback, or this cast throws ClassCastException.
		this.callback = (OrderListCallback) context;
	}

	/**
	 * 获取所有订单列表
	 * 
	 * @param user
	 *            用户
	 */
	public void loadOrderList(User user) {

		String orderListUrl = ShopApi.getShopOrders(user).toUrl();

		AppLog.info("获取所有订单列表URL" + orderListUrl);
		ApiClient client = ApiClient.getInstance();
		StopWatch log = new StopWatch();
		client.request(orderListUrl, new OrderListRequestCallback(this, log));
	}
}
