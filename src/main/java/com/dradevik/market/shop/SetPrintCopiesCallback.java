/*
 * Reduces the reply to a print-copies request to a status and a message and passes them to the
 * ShopSettingsManager callback when one is set.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;

/**
 * 设置打印联数回调
 */
class SetPrintCopiesCallback implements ResultCallback {

	int status;
	String message;

	final ShopSettingsManager owner;

	SetPrintCopiesCallback(ShopSettingsManager mgr) {

		this.owner = mgr;

		// The null-response branch never overwrites this, so callers get 7 when no response
		// arrives.
		status = 7;
		message = "";
	}

	@Override
	public void onResult(ApiResponse response) {

		if (response == null) {

			// Uses the same failure text as unknown codes below, so the user sees one message for
			// both.
			message = "加载失败，设置打印联数失败";

			if (null != owner.callback) {
				owner.callback.onPrintCopiesSet(status, message);
			}
		} else {

			status = response.retCode;

			// Codes 2 and 4 get network hints. Any other non-zero code gets the generic failure
			// text, and only 0 means success.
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
				message = "加载失败，设置打印联数失败";
				break;

			}

			// When no callback is registered, the result is dropped.
			if (null != owner.callback) {
				owner.callback.onPrintCopiesSet(status, message);
			}
		}
	}
}
