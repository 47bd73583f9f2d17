/*
 * Receives login results: the outcome of the SMS-code request, and the outcome of login
 * verification, which carries a User on success.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.User;

public abstract interface LoginListener {
	public abstract void onSmsCodeResult(int code, String message);

	public abstract void onLoginResult(int code, String message,
			User user);
}
