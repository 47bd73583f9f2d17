/*
 * Maps the reply to a shop-introduction update into a status and message and passes them to the
 * owning ShopSettingsManager's onIntroSet if its callback is set. Codes 2 and 4 give network
 * messages, 0 gives success, and any other code gives failure.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;

/**
 * 设置餐厅介绍回调类
 */
class SetIntroCallback implements ResultCallback {

	int status;
	String message;

	final ShopSettingsManager owner;

	SetIntroCallback(ShopSettingsManager mgr) {

		this.owner = mgr;
		// A null response reports this 7, since that branch never reads retCode.
		status = 7;
		message = "";
	}
	
	@Override
	public void onResult(ApiResponse response) {

		if (response == null) {

			message = "加载失败，设置餐厅介绍失败";

			if (null != owner.callback) {
				owner.callback.onIntroSet(status, message);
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
			case 0:
				message = "设置成功";
				break;
			default:
				message = "加载失败，设置餐厅介绍失败";
				break;

			}
			
			if (null != owner.callback) {
				owner.callback.onIntroSet(status, message);
			}
		}
		
	}
	
}
