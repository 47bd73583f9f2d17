/*
 * Makes three order requests through ApiClient. Each request uses an anonymous callback that
 * reduces the reply to a code plus any parsed data. The callback then passes the result to the
 * single listener given at construction.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.OrderDetailsInfo;
import com.dradevik.market.bean.StatusInfo;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.ErrorLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads an order's details and status history and asks for a reprint; a null reply gives code 7.
 */
public class OrderDetailPresenter {
	final OrderDetailListener listener;

	public OrderDetailPresenter(OrderDetailListener listener) {
		this.listener = listener;
	}

	public void loadOrderDetails(int orderId) {
		ApiClient.getInstance().request(ShopApi.getOrder(orderId).toUrl(), new ResultCallback() {
			@Override
			public void onResult(ApiResponse response) {
				// response.json is read only on code 0, so a null reply never reaches the parsing.
				int code = response == null ? 7 : response.retCode;
				OrderDetailsInfo details = null;
				if (code == 0) {
					JSONObject order = response.json.optJSONObject("order");
					// A success reply without an "order" object still reports code 0, with null
					// details.
					details = order == null ? null : new OrderDetailsInfo(order);
				}
				listener.onOrderDetails(code, details);
			}
		});
	}

	public void loadOrderStatus(int orderId, User user) {
		ApiClient.getInstance().request(ShopApi.getOrderStatus(user, orderId).toUrl(), new ResultCallback() {
			@Override
			public void onResult(ApiResponse response) {
				int code = response == null ? 7 : response.retCode;
				List<StatusInfo> items = null;
				if (code == 0) {
					try {
						// A missing his_status array gives null items with code 0, while an empty
						// array gives an empty list.
						JSONArray data = response.json.optJSONArray("his_status");
						if (data != null) {
							items = new ArrayList<StatusInfo>();
							for (int i = 0; i < data.length(); i++) {
								items.add(new StatusInfo(data.getJSONObject(i)));
							}
						}
					} catch (Exception e) {
						code = 7;
						items = null;
						ErrorLog.logException(e);
					}
				}
				listener.onOrderStatus(code, items);
			}
		});
	}

	public void printOrder(int orderId, User user) {
		ApiClient.getInstance().request(ShopApi.printOrder(user, orderId).toUrl(), new ResultCallback() {
			@Override
			public void onResult(ApiResponse response) {
				// Only the code is passed on; the reply body is ignored.
				listener.onPrintResult(response == null ? 7 : response.retCode);
			}
		});
	}
}
