/*
 * Reduces a reply to a code and a user-facing message and passes them to the owning
 * DishListManager's listener when one is set; a null reply reports code 7.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

class DishOnlineCallback implements ResultCallback {
	final DishListManager owner;
	int code;
	String message;

	DishOnlineCallback(DishListManager dishListManager) {
		this.owner = dishListManager;
		// code and message are fields, so they keep the last reply's values between calls.
		this.code = 7;
		this.message = "";
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		if (apiResponse == null) {
			this.code = 7;
			this.message = "加载失败，刷新试试";
			if (this.owner.listener != null)
				this.owner.listener.notifyOnlineResult(this.code, this.message);
		} else {
			this.code = apiResponse.retCode;
			switch (this.code) {
			// Any code other than 0, 2 or 4 uses the server's message, or the reload hint when
			// that message is empty.
			default:
				this.message = apiResponse.retMsg;
				if (StringUtils.isNullOrEmpty(this.message))
					this.message = "加载失败，刷新试试";
				break;
			case 0:
				this.message = "操作成功";
				break;
			case 2:
				this.message = "网络信号不好，请稍后再试";
				break;
			// This is the last case, so it needs no break.
			case 4:
				this.message = "网络中断，请设置网络环境后再试";
			}
			if (this.owner.listener != null)
				this.owner.listener.notifyOnlineResult(this.code, this.message);
		}
	}
}
