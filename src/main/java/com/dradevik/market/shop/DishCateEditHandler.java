/*
 * Handles the token reply that precedes every dish category edit. On code 0 it derives a signed
 * token from the user and the server's t, start and len, then runs the edit chosen by action
 * through the owner, using the stored name, new name, bean or list. The edit goes out as a second
 * request; this handler itself only reports through the listener's onFail.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.DishCateBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.ui.activity.DishCateEditPage.EditCateAction;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

import java.util.List;

import org.json.JSONObject;

class DishCateEditHandler implements ResultCallback {
	final DishCateManager owner;
private final	User user;
	private final EditCateAction action;
	private final DishCateBean bean;
	private final List categories;
	private final String newName,categoryName;
	int code;
	String message;
	String token;

	DishCateEditHandler(DishCateManager owner,User user, EditCateAction action, DishCateBean bean, String newName, String categoryName,
			List categories) {
		this.owner = owner;
		this.user = user;
		this.action = action;
		this.bean = bean;
		this.newName = newName;
		this.categoryName = categoryName;
		this.categories = categories;

		code = 7;
		message = "";
		token = "";
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response == null) {
			code = 7;
			message = "加载失败";
			if (owner.listener != null) {
				owner.listener.onFail(code, message);
			}
		} else {
			code = response.retCode;
			switch (code) {
			case 0: {
				try {
					JSONObject json = response.json;
					String t = json.optString("t");
					int start = json.optInt("start");
					int len = json.optInt("len");
					token = StringUtils.generateSignedToken(user, t, start, len);
				} catch (Exception ex) {
					code = 7;
					message = "加载失败";
					ErrorLog.logException(ex);
					// Breaks out of the outer switch, so a token failure skips the action dispatch
					// and reaches the listener with code 7.
					break;
				}
				
				// If the token comes back null or empty, no edit request is sent for any action.
				switch (action) {
				case ADD:
					if (!StringUtils.isNullOrEmpty(token)) {
						owner.addCategory(user, token, this.categoryName);
					}
					break;
				case MODIFY:
					if (!StringUtils.isNullOrEmpty(token)) {
						owner.modifyCategory(user, token,this.bean, newName);
					}
					break;
				case DELET:
					if (!StringUtils.isNullOrEmpty(token)) {
						owner.deleteCategory(user, token, this.bean);
					}
					break;
				case SORT:
					if (!StringUtils.isNullOrEmpty(token)) {
						owner.sortCategories(user, token, categories);
					}
					break;
				}

				break;
			}
			case 2:
				message = "网络信号不好，请稍后再试";
				break;
			case 4:
				message = "网络中断，请设置网络环境后再试";
				break;
			default:
				message = response.retMsg;
				if (StringUtils.isNullOrEmpty(message)) {
					message = "加载失败";
				}
				break;
			}

			// Every non-null response reaches onFail, including code 0 after the edit was
			// dispatched, when message is still empty.
			if (owner.listener != null) {
				owner.listener.onFail(code, message);
			}
		}
	}
}
