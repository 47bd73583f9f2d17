/*
 * Handles the reply to saving the business scope. It logs the time since the request was built,
 * maps the status code to a message, and passes both to the manager's callback. It follows the
 * load handler's pattern but carries no data back.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

class BusinessScopeSetHandler implements ResultCallback {

	final BusinessScopeManager owner;

	private final StopWatch timer;
	int statusCode;
	String message;

	BusinessScopeSetHandler(BusinessScopeManager owner, StopWatch timer) {
		this.owner = owner;
		this.timer = timer;
		statusCode = 7;
		message = "";
	}

	@Override
	public void onResult(ApiResponse resp) {
		timer.logElapsedTime("设置送餐范围 时间：");
		
		// A missing reply and a missing JSON body both become status 7 with the fixed failure
		// message.
		if (resp == null || resp.json==null) {
			statusCode =  7;
			message = "加载失败，请重试";

			if (owner.callback != null) {
				owner.callback.onBusinessScopeSet(statusCode, message);
			}
			return;
		}else{
			statusCode = resp.retCode;
	
			switch (statusCode) {
			// Only code 0 gets the success message. Every other code is passed on unchanged, with
			// its own message.
			case 0:
				message = "设置送餐范围成功";
				break;
			case 4:
				message = "网络中断，请设置网络环境后再试";
				break;
			case 2:
				message = "网络信号不好，请稍后再试";
				break;
			default:			
				message = resp.retMsg;
				if (StringUtils.isNullOrEmpty(message))
					message = "加载失败，请重试";
				break;
			}
			if (owner.callback != null) {
				owner.callback.onBusinessScopeSet(statusCode, message);
			}
		}
	}

}
