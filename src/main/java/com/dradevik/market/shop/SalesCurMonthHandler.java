/*
 * Handles the reply to the current-month sales request. It logs the elapsed time and, on code 0,
 * builds a SalesCurMonthBean from the data object. For each known failure code it picks a fixed
 * message, then calls the owner's listener. On code 0, a null JSON body makes the json access
 * throw inside the try, where it is caught and reported as status 7.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.SalesCurMonthBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

class SalesCurMonthHandler implements ResultCallback {

	final SalesRankBiz owner;

	private final StopWatch timer;
	int statusCode;
	String message;
	SalesCurMonthBean salesCurMonth;

	SalesCurMonthHandler(SalesRankBiz owner, StopWatch timer) {
		this.owner = owner;
		this.timer = timer;
		statusCode = 7;
		message = "";
		salesCurMonth = null;
	}

	@Override
	public void onResult(ApiResponse resp) {
		timer.logElapsedTime("获取月销售统计数据时间：");
		if (resp == null) {
			statusCode = 7;
			message = "加载失败，刷新试试";

			if (owner.listener != null) {
				owner.listener.onSalesCurMonthLoaded(statusCode,
						message, null);
			}
			return;
		}
		statusCode = resp.retCode;

		switch (statusCode) {
		case 0:
			// Any exception while building the bean is logged and turns the result into status 7
			// with no data.
			try {
				salesCurMonth = new SalesCurMonthBean(
						resp.json.optJSONObject("data"));
			} catch (Exception e) {
				statusCode = 7;
				message = "加载失败，刷新试试";
				salesCurMonth = null;
				ErrorLog.logException(e);
			}
			break;
		case 4:
			message = "网络中断，请设置网络环境后再试";
			break;
		case 2:
			message = "网络信号不好，请稍后再试";
			break;
		// Codes 111, 222, 223, 333 and 999 each get a fixed message and keep their own code. Only
		// codes not listed here fall through to the server's text.
		case 111:
			message = "参数异常";
			break;
		case 222:
			message = "非法商家";
			break;
		case 223:
			message = "还未开通商圈运营";
			break;
		case 333:
			message = "还没有营业数据";
			break;
		case 999:
			message = "加载失败，刷新试试";
			break;
		default:
			message = resp.retMsg;
			if (StringUtils.isNullOrEmpty(message))
				message = "加载失败，刷新试试";
			break;
		}
		if (owner.listener != null) {
			owner.listener.onSalesCurMonthLoaded(statusCode, message,
					salesCurMonth);
		}
	}
}
