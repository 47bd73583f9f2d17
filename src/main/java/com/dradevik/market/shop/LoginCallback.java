/*
 * Converts the login-verification response into a code, a message and, on success, a User built
 * from the credentials the request was sent with. The results are then reported to LoginBiz's
 * listener.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.StringUtils;

class LoginCallback implements ResultCallback {
	final LoginBiz owner;
	int code;
	String message;
	private final String phone;
	private final String password;
	User user;

	LoginCallback(LoginBiz loginBiz, String phone, String password) {
		this.owner = loginBiz;
		this.phone = phone;
		this.password = password;
		this.code = 7;
		// These defaults are what a null response reports: code 7, the login-failed message and no
		// user.
		this.message = "登入失败";
		this.user = null;
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		if (apiResponse == null) {
			if (this.owner.listener != null)
				this.owner.listener.onLoginResult(this.code, this.message, null);
		} else {
			this.code = apiResponse.retCode;
			switch (this.code) {
			default:
				this.message = apiResponse.retMsg;
				if (StringUtils.isNullOrEmpty(this.message))
					this.message = "登入失败";
				break;
			case 0:
				this.message = "登入成功";
				this.user = new User();
				// The verification code passed to requestLoginVerify is stored as the user's pwd.
				this.user.mobile = this.phone;
				this.user.pwd = this.password;
				break;
			case 2:
				this.message = "网络信号不好，请稍后再试";
				break;
			case 4:
				this.message = "网络中断，请设置网络环境后再试";
			}
			if (this.owner.listener != null)
				this.owner.listener.onLoginResult(this.code, this.message, this.user);
		}
	}
}
