/*
 * Turns the reply to a category change request into a code and message for the owning
 * DishCateManager's listener, through onModifyResult. A null response becomes code 7. Otherwise
 * retCode is forwarded, and non-zero codes other than 2 and 4 use retMsg or a fallback text.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

class ModifyCateCallback implements ResultCallback {

	final DishCateManager owner;

	int code= 7;
	String message= "";

	ModifyCateCallback(DishCateManager owner) {
		this.owner= owner;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response == null) {
			code= 7;
			message= "修改菜品类别失败";
			if(owner.listener != null) {
				owner.listener.onModifyResult(code, message);
			}
			return;
		}
		code= response.retCode;
		switch (code) {
			case 0:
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
					message= "修改菜品类别失败";
				}
		}

		if(owner.listener != null) {
			owner.listener.onModifyResult(code, message);
		}
		return;

	}

}
