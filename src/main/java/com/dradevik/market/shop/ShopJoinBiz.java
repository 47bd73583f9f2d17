/*
 * Drives the shop-join network flow. requestToken fetches a token; JoinTokenCallback encrypts it
 * with the mobile number and calls requestRegisterCheck, whose result JoinSmsCallback announces.
 * submitInfo sends the application form on its own path and signals success through the caller's
 * Handler. All calls use the shared ApiClient.
 */
package com.dradevik.market.shop;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.util.EncryptUtils;
import com.dradevik.market.util.StopWatch;
import com.loopj.android.http.RequestParams;

public class ShopJoinBiz {

	/**
	 * info must already be URL-encoded, as JoinTokenCallback supplies it, because it is appended
	 * to the query string verbatim.
	 */
	final void requestRegisterCheck(Context context, String info) {
		StringBuilder urlStr = new StringBuilder("http://shop.merchant.example/shop_join/mreg");
		urlStr.append("?info=").append(info);
		ApiClient api = ApiClient.getInstance();
		// the info travels in the query string; these params are not sent
		RequestParams params = new RequestParams();
		params.put("info", info);
		StopWatch timer = new StopWatch();
		api.request(urlStr.toString(), new JoinSmsCallback(this, timer, context));
	}

	public void requestToken(Context context, String mobile) {
		StopWatch timer = new StopWatch();
		ApiClient client = ApiClient.getInstance();
		RequestParams params = new RequestParams();
		
		// The same fixed q value is sent with every token request.
		params.put("q", "_example_shop_join_reg_");
		client.requestWithParams("http://shop.merchant.example/shop_join/get_token",
				params, new JoinTokenCallback(this, timer, mobile, context));
	}

	/**
	 * strArray holds the form values in the order of keys below and must have at most seven
	 * entries. Fewer entries simply send fewer params.
	 */
	public void submitInfo(Context context, String[] strArray, Handler handler) {
		StopWatch timer = new StopWatch();
		ApiClient client = ApiClient.getInstance();
		RequestParams params = new RequestParams();

		String[] keys = new String[7];
		keys[0] = "sname";
		keys[1] = "area";
		keys[2] = "addr";
		keys[3] = "link";
		keys[4] = "email";
		keys[5] = "m";
		keys[6] = "p";
		// The exit branch sends the request once every value has been added, so an empty array
		// still submits, with no params.
		for (int i = 0;; i++) {
			if (i >= strArray.length) {
				client
						.requestWithParams("http://shop.merchant.example/shop_join/submit",
								params, new JoinSubmitCallback(this, timer,
										context, handler));
				return;
			}
			// The array is changed in place, so the caller's values at index 5 and 6 end up
			// encoded. getBytes uses the platform default charset.
			if (i == 5)
				strArray[i] = Base64.encodeToString(strArray[i].getBytes(), Base64.DEFAULT);
			if (i == 6) {
				strArray[i] = EncryptUtils.encrypt(strArray[i]);
			}
			params.put(keys[i], strArray[i]);
		}
	}
}
