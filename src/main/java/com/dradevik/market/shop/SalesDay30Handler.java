/*
 * Handles the reply to the last-30-days sales request. On code 0 it reads the stat array into a
 * list of SalesDay30Bean, skipping entries that are not objects. Any other code is mapped to a
 * message. It then passes the status, message and list to the owner's listener. A code 0 reply
 * without a JSON body or without a stat array becomes status 7.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.SalesDay30Bean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SalesDay30Handler implements ResultCallback {

	final SalesRankBiz owner;

	private final StopWatch timer;
	int statusCode;
	String message;
	List<SalesDay30Bean> salesDay30List;

	SalesDay30Handler(SalesRankBiz owner, StopWatch mTimer) {
		this.owner = owner;
		this.timer = mTimer;
		statusCode = 7;
		message = "";
		salesDay30List = null;
	}

	@Override
	public void onResult(ApiResponse resp) {
		timer.logElapsedTime("获取前30天销售数据时间：");
		if (resp == null) {
			statusCode = 7;
			message = "加载失败，刷新试试";

			if (owner.listener != null) {
				owner.listener.onSalesDay30Loaded(statusCode,
						message, null);
			}
			return;
		}
		statusCode = resp.retCode;

		switch (statusCode) {
		case 0:
			try {
				// A null json body also falls through to the failure below.
				if (resp.json != null) {
					// optJSONArray returns null instead of throwing when stat is missing or not an
					// array. That null sends control to the status 7 lines below.
					JSONArray salesArr = resp.json.optJSONArray("stat");
					if (salesArr != null) {
						// An empty array still counts as success and yields an empty list with
						// status 0.
						int len = salesArr.length();
						// The list is presized to the array length, but skipped entries leave it
						// shorter. For example, a three-element array with one non-object yields
						// two beans.
						salesDay30List = new ArrayList<SalesDay30Bean>(len);
						for (int i = 0; i < len; i++) {
							JSONObject item = salesArr.optJSONObject(i);

							// optJSONObject returns null for a non-object entry, so that entry is
							// skipped instead of reaching the bean constructor.
							if (item != null) {
								SalesDay30Bean sb = new SalesDay30Bean(item);
								if (sb != null) {
									salesDay30List.add(sb);
								}
							}
						}
						// Leaves the switch past the failure below, so the listener hears about the
						// list.
						break;
					}
				}
				// no "stat" array: reported as a failed load
				statusCode = 7;
				message = "加载失败，刷新试试";
			} catch (Exception e) {
				// If a bean constructor fails, any beans already added are dropped and the result
				// is reported as status 7.
				statusCode = 7;
				message = "加载失败，刷新试试";
				salesDay30List = null;
				ErrorLog.logException(e);
			}
			break;
		case 4:
			message = "网络中断，请设置网络环境后再试";
			break;
		case 2:
			message = "网络信号不好，请稍后再试";
			break;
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
		// Unlisted codes use the server's text, or the fixed failure message when that text is
		// null or empty.
		default:
			message = resp.retMsg;
			if (StringUtils.isNullOrEmpty(message))
				message = "加载失败，刷新试试";
			break;
		}
		if (owner.listener != null) {
			owner.listener.onSalesDay30Loaded(statusCode, message,
					salesDay30List);
		}
	}

}
