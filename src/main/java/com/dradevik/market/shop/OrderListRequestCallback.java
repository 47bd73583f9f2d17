/*
 * Parses an order-list reply into OrderInfo objects and reports the result to the OrderListApi's
 * callback, after logging how long the request took.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.OrderInfo;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StopWatch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class OrderListRequestCallback implements ResultCallback {
	final OrderListApi owner;
	private final StopWatch timer;

	OrderListRequestCallback(OrderListApi owner, StopWatch timer) {
		this.owner = owner;
		this.timer = timer;
	}

	@Override
	public void onResult(ApiResponse response) {
		// The time is logged before any checks, so failed replies are timed too.
		timer.logElapsedTime("获取所有订单列表 时间：");
		if (response == null) {
			// The callback is called on every path without a null check, so owner.callback must be
			// set before the reply arrives.
			owner.callback.onOrdersLoaded(7, null);
			return;
		}
		int code = response.retCode;
		List<OrderInfo> orders = null;
		if (code == 0) {
			try {
				JSONArray data = response.json.optJSONArray("orders");
				if (data != null) {
					orders = new ArrayList<OrderInfo>();
					for (int i = 0; i < data.length(); i++) {
						orders.add(new OrderInfo(data.getJSONObject(i)));
					}
				}
			} catch (Exception e) {
				code = 7;
				orders = null;
				ErrorLog.logException(e);
			}
		}
		owner.callback.onOrdersLoaded(code, orders);
	}
}
