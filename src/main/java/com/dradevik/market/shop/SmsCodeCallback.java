/*
 * Reports the SMS-code request result to LoginBiz's listener as a code and a message. Success
 * leaves the message empty. Any non-zero code, including 2 and 4, uses the server's retMsg or the
 * generic request-error text. A null response reports code 7 with that generic text.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

class SmsCodeCallback implements ResultCallback {
	int code;
	String message;
	final LoginBiz owner;

	SmsCodeCallback(LoginBiz loginBiz) {
		this.owner = loginBiz;
		this.code = 7;
		this.message = "";
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		if (apiResponse == null) {
			this.code = 7;
			this.message = "验证码错误,请求异常";
			if (this.owner.listener != null)
				this.owner.listener.onSmsCodeResult(this.code, this.message);
		} else {
			this.code = apiResponse.retCode;
			switch (this.code) {
			default:
				this.message = apiResponse.retMsg;
				if (StringUtils.isNullOrEmpty(this.message))
					this.message = "验证码错误,请求异常";
				break;
			case 0:
				break;
			}
			if (this.owner.listener != null)
				this.owner.listener.onSmsCodeResult(this.code, this.message);
		}
	}
}
