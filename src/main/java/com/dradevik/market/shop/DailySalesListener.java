/*
 * Receives the outcome of a month's daily sales load; on any nonzero code both the summary and the
 * day list are null.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.SalesCurMonthBean;
import com.dradevik.market.bean.SalesDetailDayBean;

import java.util.List;

/**
 * Interface for receiving daily sales data callbacks.
 *
 * Defines the method to handle loaded monthly sales summary
 * and daily sales details.
 */
public interface DailySalesListener {
	void onResult(int code, String message, SalesCurMonthBean monthSales,
			List<SalesDetailDayBean> dailyList);
}
