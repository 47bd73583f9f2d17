/*
 * Reports the result of a request sent by DishManager.updateDish to the manager's listener,
 * through onModifyResult. A null response becomes code 7. Otherwise retCode is forwarded. Codes 2
 * and 4 get fixed network texts, and other non-zero codes use retMsg or a fallback text.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

class ModifyDishCallback implements ResultCallback {

	final DishManager owner;

	int code= 7;
	String message= "";

	ModifyDishCallback(DishManager owner) {
		this.owner= owner;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response == null) {
			code= 7;
			message= "加载失败，修改菜品失败";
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
            	message= "信号异常，请稍后再试";
				break;
			case 4:
            	message= "无网络，请设置网络环境后再试";
            	break;
			default:
				message= response.retMsg;
				if (StringUtils.isNullOrEmpty(message)) {
					message= "加载失败，修改菜品失败";
				}
		}
		if(owner.listener != null) {
			owner.listener.onModifyResult(code, message);
		}
		return;
	}

}
