/*
 * Turns the result of deleting a dish category into a status code and a message for the owner's
 * listener; when that listener is null, nothing is reported.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

class DishCategoryDeleteCallback implements ResultCallback {

	final DishCateManager owner;

	int status = 7;
	String message = "";

	DishCategoryDeleteCallback(DishCateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(
			ApiResponse response) {

		// A missing response counts as status 7 with the generic failure text.
		if (null == response) {
			status = 7;
			message = "删除菜品类别失败";

			if (owner.listener != null) {
				owner.listener.onDeleteResult(status, message);
			}

			return;
		}

		status = response.retCode;
		switch (status) {
		case 0:
			break;
		case 2:
			message = "网络信号不好，请稍后再试";
			break;
		case 4:
			message = "网络中断，请设置网络环境后再试";
			break;
		// Other nonzero codes use the server's retMsg, falling back to the generic failure text
		// when it is empty.
		default:
			message = response.retMsg;
			if (StringUtils.isNullOrEmpty(message)) {
				message = "删除菜品类别失败";
			}
			break;

		}

		if (owner.listener != null) {
			owner.listener.onDeleteResult(status, message);
		}
	}
}
