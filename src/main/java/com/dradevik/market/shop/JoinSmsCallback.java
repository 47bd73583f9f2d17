/*
 * Handles the response to the registration check started by ShopJoinBiz.requestRegisterCheck. Only
 * retCode 0 has an effect: it logs the elapsed time and tells the user a verification SMS was
 * sent. A null response or any other code is ignored without feedback.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StopWatch;

class JoinSmsCallback implements ResultCallback {
	final ShopJoinBiz owner;
	int code;
	private final Context context;
	private final StopWatch timer;

	JoinSmsCallback(ShopJoinBiz shopJoinBiz, StopWatch timer, Context context) {
		this.owner = shopJoinBiz;
		this.timer = timer;
		this.context = context;
		this.code = 7;
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		if (apiResponse != null) {
			code = apiResponse.retCode;
			switch (code) {
			default:
				break;
			case 0:
				this.timer.logElapsedTime("JoinBiz-->getSMSAuth:");
				AndroidUtils.showToast(this.context, "验证码短信已发送到你的手机，请注意查看");
			}
		}
	}
}
