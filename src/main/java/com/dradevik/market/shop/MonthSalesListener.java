/*
 * Receives a year's monthly sales outcome; the list is non-null only when code is 0 and every
 * month entry parsed.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.SalesDetailMonthBean;

import java.util.List;

/**
 * Interface for receiving monthly sales data callbacks.
 *
 * Defines the method to handle the result of loading detailed monthly sales.
 */
public interface MonthSalesListener {
	void onResult(int code, String message, List<SalesDetailMonthBean> mothList);
}
