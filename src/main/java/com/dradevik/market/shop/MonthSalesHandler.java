/*
 * Parses a year's monthly sales reply into SalesDetailMonthBean objects for the requester's
 * listener, logging elapsed time first. Only the first element of the "data" array is read, and
 * its "month" array gives one bean per entry. Any missing level or malformed value ends in the
 * catch, which reports code 7 with a null list.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.SalesDetailMonthBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MonthSalesHandler implements ResultCallback {
	final MonthSalesRequester owner;
	int code;
	String message;
	List<SalesDetailMonthBean> monthList;
	private final StopWatch timer;

	MonthSalesHandler(MonthSalesRequester owner, StopWatch timer) {
		this.owner = owner;
		this.timer = timer;

		code = 7;
		message = "";
		monthList = null;
	}

	@Override
	public void onResult(ApiResponse response) {
		timer.logElapsedTime("获取当前年详细月售数据 时间：");

		if (response == null) {
			code = 7;
			message = "加载月售统计失败";
			if (owner.listener != null) {
				owner.listener.onResult(code, message, null);
			}
		} else {
			code = response.retCode;
			switch (code) {
			case 0: {
				try {
					JSONObject json = response.json;
					JSONArray modes = json.optJSONArray("data");
					// With "data" missing or empty, modes or mode is null and the next call throws
					// into the catch.
					JSONObject mode = modes.optJSONObject(0);
					JSONArray data = mode.optJSONArray("month");
					int len = data.length();
					monthList = new ArrayList<SalesDetailMonthBean>(len);
					for (int i = 0; i < len; i++) {
						SalesDetailMonthBean bean = new SalesDetailMonthBean();

						JSONObject obj = data.getJSONObject(i);

						bean.counts = obj.optInt("counts");
						bean.m = obj.optString("m");
						bean.pNo = obj.optInt("pNo");
						// tp arrives as a string; a missing value gives an empty string,
						// parseFloat then throws, and the whole list is dropped.
						bean.tp = Float.parseFloat(obj.optString("tp"));
						monthList.add(bean);
					}

				} catch (Exception ex) {
					code = 7;
					message = "加载月售统计失败";
					monthList = null;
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
					message = "加载月售统计失败";
				}
				break;
			}

			// Codes 2 and 4 and server errors reach the listener with monthList still null.
			if (owner.listener != null) {
				owner.listener.onResult(code, message, monthList);
			}
		}
	}
}
