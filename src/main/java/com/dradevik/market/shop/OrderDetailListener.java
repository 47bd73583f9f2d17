/*
 * Receives order details, status history and reprint results; code 7 stands for no reply or
 * unparseable data.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.OrderDetailsInfo;
import com.dradevik.market.bean.StatusInfo;

import java.util.List;

public interface OrderDetailListener {
	public void onOrderDetails(int code, OrderDetailsInfo details);

	public void onOrderStatus(int code, List<StatusInfo> items);

	public void onPrintResult(int code);
}
