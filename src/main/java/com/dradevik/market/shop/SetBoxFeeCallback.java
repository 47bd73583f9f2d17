/*
 * Maps the reply to ShopSettingsApi.setBoxFee into a status and message and passes them to the
 * owner's onBoxFeeSet if a callback is set. Codes 2 and 4 give network messages, 0 gives success,
 * and any other code gives failure.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;

/**
 * 设置餐盒费回调
 */
class SetBoxFeeCallback implements ResultCallback {

	int status;
	String message;

	final ShopSettingsApi owner;

	SetBoxFeeCallback(ShopSettingsApi results) {
		this.owner = results;
		// Stays 7 when the response is null, as that branch never reads retCode.
		status = 7;
		message = "";
	}

	@Override
	public void onResult(ApiResponse response) {

		if (response == null) {

			message = "设置餐盒费失败";

			if (null != owner.callback) {
				owner.callback.onBoxFeeSet(status, message);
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
				message = "设置餐盒费失败";
				break;

			}

			if (null != owner.callback) {
				owner.callback.onBoxFeeSet(status, message);
			}
		}
	}
}
