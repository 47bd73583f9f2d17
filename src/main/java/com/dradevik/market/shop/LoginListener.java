package com.dradevik.market.shop;

import com.dradevik.market.bean.User;

public abstract interface LoginListener {
	public abstract void onError(int code, String message);

	public abstract void onSuccess(int code, String message,
			User user);
}
