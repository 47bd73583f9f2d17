/*
 * Issues the two shop-login requests, the SMS code request and the code verification. Both results
 * go to one LoginListener, through SmsCodeCallback and LoginCallback respectively.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.util.AppLog;

public class LoginBiz {

	/**
	 * Stays null until setListener is called. Both callbacks check for null and drop their results
	 * when no listener is set.
	 */
	LoginListener listener = null;

	public void requestSmsCode(Context context, String mobile) {
		ApiRequest req = ShopApi.getShopByMobile(mobile);
		String url = req.toUrl();
		AppLog.info("获取短信验证码URL：" + url);
		ApiClient.getInstance().request(url, new SmsCodeCallback(this));
	}
	
	public void requestLoginVerify(Context context, String mobile, String code) {
		ApiRequest req = ShopApi.verifyShopLogin(mobile, code);
		String url = req.toUrl();
		// the URL carries the login credentials, so it is not logged
		AppLog.info("获取登录验证URL");
		// The mobile and code travel with the callback so that a successful login can build the
		// User from them.
		ApiClient.getInstance().request(url, new LoginCallback(this, mobile, code));
	}
	
	public void setListener(LoginListener listener) {
		this.listener = listener;
	}

}
