/*
 * Receives a parsed order list; status 7 means a null reply or a parse failure.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.OrderInfo;

import java.util.List;

public interface OrderListCallback {
	/** status 0 is success; orders may then be null or empty. */
	public void onOrdersLoaded(int status, List<OrderInfo> orders);
}
