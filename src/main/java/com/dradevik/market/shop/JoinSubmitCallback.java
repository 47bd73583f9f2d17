/*
 * Handles the shop-join submission response. On retCode 0 it logs the elapsed time, shows a
 * confirmation toast and signals success to the caller's Handler. Every other outcome, including a
 * null response, is dropped silently.
 */
package com.dradevik.market.shop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StopWatch;

class JoinSubmitCallback implements ResultCallback {
	final ShopJoinBiz owner;
	int code;
	private final Context context;
	private final Handler handler;
	private final StopWatch timer;

	JoinSubmitCallback(ShopJoinBiz shopJoinBiz, StopWatch stopWatch,
			Context context, Handler handler) {
		this.owner = shopJoinBiz;
		this.timer = stopWatch;
		this.context = context;
		this.handler = handler;
		this.code = 7;
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		if (apiResponse != null) {
			this.code = apiResponse.retCode;
			switch (this.code) {
			default:
				break;
			case 0:
				this.timer.logElapsedTime("JoinBiz-->submitInfo:");
				AndroidUtils.showToast(this.context, "信息已经提交，等待客服审核");
				// The handler must be non-null. Message 273 is the only success signal the caller
				// receives, and it is delivered on the handler's thread.
				Message message = this.handler.obtainMessage();
				message.what = 273;
				message.sendToTarget();
			}
		}
	}
}
