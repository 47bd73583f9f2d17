/*
 * Second step of the shop-join flow: takes the token response, cuts a key from the token and
 * encrypts the token joined with the mobile number. The encoded result goes to
 * ShopJoinBiz.requestRegisterCheck. Non-zero codes and null responses stop the flow without
 * notice.
 */
package com.dradevik.market.shop;

import android.content.Context;
import android.util.Base64;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.Rc4;
import com.dradevik.market.util.StopWatch;

import java.net.URLEncoder;

class JoinTokenCallback implements ResultCallback {
	final ShopJoinBiz owner;
	int code;
	private final String mobile;
	private final Context context;
	private final StopWatch timer;

	JoinTokenCallback(ShopJoinBiz shopJoinBiz, StopWatch stopWatch,
			String mobile, Context context) {
		this.owner = shopJoinBiz;
		this.timer = stopWatch;
		this.mobile = mobile;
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
				this.timer.logElapsedTime("JoinBiz-->getToken:");
				try {
					String tokenStr = apiResponse.json.optString("t");
					int start = apiResponse.json.optInt("start");
					int len = apiResponse.json.optInt("len");
					// Bounds check before the substring. For a 10-character token, start 2 and len
					// 4 pass (6 <= 10) and take characters 2 through 5. A negative start still
					// throws, and the catch below logs it.
					if (start + len <= tokenStr.length()) {
						// the key is a slice of the token given by start and len
						String key = tokenStr.substring(start, len + start);
						if (key != null) {
							String plain = tokenStr + "|" + this.mobile;
							// Base64.DEFAULT inserts line breaks and produces +, / and =, so
							// URL-encoding follows before the value is placed in a query string.
							String strBase64 = Base64.encodeToString(
									Rc4.crypt(plain, key).getBytes(), Base64.DEFAULT);
							String info = URLEncoder.encode(strBase64, "UTF-8");
							this.owner.requestRegisterCheck(this.context, info);
						}
					}
				} catch (Exception e) {
					ErrorLog.logException(e);
				}
			}
		}
	}
}
