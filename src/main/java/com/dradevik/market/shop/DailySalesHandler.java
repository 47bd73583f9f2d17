/*
 * Turns the reply to a month's daily sales request into a month summary and a per-day list for the
 * requester's listener, logging elapsed time first. The message defaults to a failure text built
 * from the month; code 0 fills both results, other codes set only a message, and a parse error
 * resets everything to the failure state. The listener is skipped when null.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.SalesCurMonthBean;
import com.dradevik.market.bean.SalesDetailDayBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.JsonUtils;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class DailySalesHandler implements ResultCallback {
	final DailySalesRequester owner;
	private final String month;
	int code;
	String message;
	SalesCurMonthBean monthSales;
	List<SalesDetailDayBean> dailyList;
	private final StopWatch timer;

	DailySalesHandler(DailySalesRequester owner, String month, StopWatch timer) {
		this.owner = owner;
		this.month = month;
		this.timer = timer;

		code = 7;
		message = String.format("加载%s月销售详情失败", month);
		monthSales = null;
		dailyList = null;
	}

	@Override
	public void onResult(ApiResponse response) {
		// Logged before any checks, so the time is recorded for failed requests too.
		timer.logElapsedTime("获取某月所有天数的详情销售数据 时间：");

		if (response == null) {
			code = 7;
			if (owner.listener != null) {
				owner.listener.onResult(code, message, null, null);
			}
		} else {
			code = response.retCode;
			switch (code) {
			case 0: {
				Type collectionType = null;
				try {

					JSONObject json = response.json;
					JSONObject data = json.optJSONObject("data");
					monthSales = new SalesCurMonthBean(data);
					collectionType = new DailySalesListType(this).getType();
					// The "day" field is read as a raw string and parsed by Gson; if "data" is
					// absent, data.optString throws and the catch clears both results.
					dailyList = (List<SalesDetailDayBean>) JsonUtils.fromJsonToList(data.optString("day"), collectionType);
				} catch (Exception ex) {
					code = 7;
					message = String.format("加载%s月销售详情失败", month);
					monthSales = null;
					dailyList = null;
					ErrorLog.logException(ex);
				}
				break;
			}
			case 2:
				message = "网络信号不好，请稍后再试";
				break;
			case 4:
				message = "网络中断，请设置网络环境后再试";
				break;
			default:
				message = response.retMsg;
				if (StringUtils.isNullOrEmpty(message)) {
					message = String.format("加载%s月销售详情失败", month);
				}
				break;
			}

			// Codes 2 and 4 and server errors reach the listener with both results still null.
			if (owner.listener != null) {
				owner.listener.onResult(code, message, monthSales, dailyList);
			}
		}
	}
}
