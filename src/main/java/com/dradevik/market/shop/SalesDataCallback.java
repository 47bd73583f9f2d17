/*
 * Listener for the three sales-related loads. Each method receives the status code, a message and
 * the parsed data. The status and message are delivered even when a load fails.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.BusinessAreaBean;
import com.dradevik.market.bean.SalesCurMonthBean;
import com.dradevik.market.bean.SalesDay30Bean;

import java.util.List;

public interface SalesDataCallback {

	public void onSalesDay30Loaded(int statusCode, String message,
			List<SalesDay30Bean> salesRank);

	public void onSalesCurMonthLoaded(int status, String msg,
			SalesCurMonthBean data);

	public void onBusinessAreaLoaded(int status, String msg,
			BusinessAreaBean data);
}
