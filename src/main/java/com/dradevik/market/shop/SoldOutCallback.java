/*
 * Reports the result of DishListManager.soldOutDish to the manager's listener, through
 * notifySoldOutResult. A null response becomes code 7. Otherwise retCode is forwarded. Codes 2 and
 * 4 get fixed network texts, and other non-zero codes use retMsg or a fallback.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

class SoldOutCallback implements ResultCallback {


	final DishListManager owner;

	int code= 7;
	String message= "";

	SoldOutCallback(DishListManager owner) {
		this.owner= owner;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response == null) {
			code= 7;
			message= "加载失败，刷新试试";
			if(owner.listener != null) {
				owner.listener.notifySoldOutResult(code, message);
			}
			return;
		}
		code= response.retCode;
		switch (code) {
			case 0:
				// Unlike the other result callbacks here, code 0 carries a fixed success text
				// instead of an empty message.
				message= "操作成功";
				break;
			case 2:
				message= "网络信号不好，请稍后再试";
				break;
			case 4:
				message= "网络中断，请设置网络环境后再试";
				break;
			default:
				message= response.retMsg;
				if (StringUtils.isNullOrEmpty(message)) {
					message= "加载失败，刷新试试";
				}
		}
		if(owner.listener != null) {
			owner.listener.notifySoldOutResult(code, message);
		}
		return;
	}

}
