/*
 * Handles the reply to the shop base-info request. It first logs elapsed time on the given
 * StopWatch. For code 0 it builds a ShopBaseBean from top-level JSON fields, then reports status,
 * message and bean to the owner's onShopBaseLoaded if a callback is set. Codes 2 and 4 get network
 * messages, and any other code gets a failure message.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.ShopBaseBean;
import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StopWatch;

/**
 * 加载商家基础信息的回调
 */
class ShopBaseInfoLoader implements ResultCallback {

	int status; // 结果代码
	String message; // 结果消息
	ShopBaseBean shopBean; // 商家基本信息
	final ShopSettingsManager owner;
	private final StopWatch log;
	
	ShopBaseInfoLoader(ShopSettingsManager mgr, StopWatch log) {
		
		this.owner = mgr;
		this.status = 7;
		this.message = "";
		this.shopBean = null;
		this.log = log;
	}

	@Override
	public void onResult(ApiResponse response) {

		// This is logged before any branch, so the timing is recorded for every outcome, including
		// a null response.
		log.logElapsedTime("获取商家基础信息：");
		
		if (response == null) {

			status = 7;
			message = "加载失败";

			if (null != owner.callback) {
				owner.callback.onShopBaseLoaded(status, message, shopBean);
			}
		} else {

			status = response.retCode;

			switch (status) {
			
			case 2:
				message = "网络信号不好，请稍后再试";
				break;
			
			case 4:
				message = "网络中断，请设置网络环境后再试";
				break;
				
			case 0: // 成功
				try {
					shopBean = new ShopBaseBean();
					// Float.parseFloat throws NumberFormatException on text that is not a number,
					// which sends the whole parse to the catch below.
					shopBean.dist_p = Float.parseFloat(response.json.optString("dist_p"));
					shopBean.dp = Float.parseFloat(response.json.optString("dp"));
					shopBean.lp = Float.parseFloat(response.json.optString("lp"));
					shopBean.min_p = Float.parseFloat(response.json.optString("min_p"));
					shopBean.send_dist = Float.parseFloat(response.json.optString("send_dist"));
					shopBean.activity =response.json.optString("activity");
					shopBean.addr =response.json.optString("addr");
					shopBean.city = response.json.optString("city");
					shopBean.district = response.json.optString("district");
					shopBean.memo = response.json.optString("memo");
					shopBean.op_time = response.json.optString("op_time");
					shopBean.province = response.json.optString("province");
					shopBean.tel = response.json.optString("tel");
					shopBean.cgs = response.json.optString("cgs");
				} catch (Exception e) {
					// The catch reports on its own with a null bean and then returns. The shared
					// report below is skipped, so the caller gets one call and never the partly
					// filled bean.
					status = 7;
					message = "加载失败，获取基本信息失败";
					if (null != owner.callback) {
						owner.callback.onShopBaseLoaded(status, message, null);
					}
					return;
				}
				break;
			default:
				message = "加载失败，获取基本信息失败";
				break;

			}

			// For codes other than 0, shopBean is whatever the field already held, which is null
			// for a fresh instance.
			if (null != owner.callback) {
				owner.callback.onShopBaseLoaded(status, message, shopBean);
			}
		}
	}
}
