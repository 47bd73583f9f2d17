/*
 * Handles the reply to DishManager.requestEditToken and then carries out the requested dish edit.
 * It reads the reply's t, start and len values and builds a signed token with
 * StringUtils.generateSignedToken. It then calls deleteDish, updateDish or addDish on the same
 * DishManager, passing on the user, Ps and index it was built with. The edit's own result comes
 * later through that method's callback, while this class sends its own code and message to the
 * listener's onFail.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.Ps;
import com.dradevik.market.bean.User;
import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.ui.activity.DishEditPage.EditAction;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

class DishEditCallback implements ResultCallback {

	final DishManager manager;

	private final User user;
	private final EditAction action;
	private final Ps dishPage;
	/**
	 * Only MODIFY and ADD pass this on; DELET does not use it.
	 */
	private final int dishIndex;

	int code= 7;
	String message= "";
	String content= "";


	DishEditCallback(DishManager manager, User user, EditAction action, Ps dishPage, int dishIndex) {
		super();
		this.manager= manager;
		this.user= user;
		this.action= action;
		this.dishPage= dishPage;
		this.dishIndex= dishIndex;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response == null) {
			code= 7;
			message= "加载失败，操作失败";
			if(manager.listener != null) {
				manager.listener.onFail(code, message);
			}
			return;
		}
		code= response.retCode;
		switch (code) {
			case 0:
				// build the operation token from the server's reply, then run the requested edit with it
				try {
            		String t= response.json.optString("t");
            		int s= response.json.optInt("start");
            		int l= response.json.optInt("len");
            		content= StringUtils.generateSignedToken(user, t, s, l);
				} catch (Exception e) {
					code= 7;
					message= "加载失败，操作失败";
					ErrorLog.logException(e);
					break;
				}
				// action must not be null, because a switch on a null enum throws
				// NullPointerException.
				switch (action) {
        			case DELET:
        				// When the token is null or empty, no edit request goes out for any
        				// action.
        				if(!StringUtils.isNullOrEmpty(content)) {
        					manager.deleteDish(user, dishPage, content);
        				}
        				break;
        			case MODIFY:
        				if(!StringUtils.isNullOrEmpty(content)) {
        					manager.updateDish(user, dishPage, dishIndex, content);
        				}
        				break;
        			case ADD:
        				if(!StringUtils.isNullOrEmpty(content)) {
        					manager.addDish(user, dishPage, dishIndex, content);
        				}
        				break;
        			}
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
					message= "加载失败，操作失败";
				}
		}
		if(manager.listener != null) {
			manager.listener.onFail(code, message);
		}
		return;
	}


}
