/*
 * Turns the server's reply to an ad-cancel request into a code and a user-facing message, and
 * passes both to the presenter's cancel listener. Known codes get fixed texts. Any other code uses
 * the server's own message, or a generic failure text when that is empty.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

class AdCancelResponseHandler implements ResultCallback {
    final AdPresenter owner;

    /**
     * Starts at 7, which is the code the listener receives when no response arrives at all.
     */
    int code;
    String message;

    AdCancelResponseHandler(AdPresenter owner) {
	this.owner = owner;

	code = 7;
	message = "";
    }

    @Override
    public void onResult(ApiResponse rep) {
	if (rep == null) {
	    message = "操作失败";
	    if (owner.cancelListener != null) {
		owner.cancelListener.onResult(code, message);
	    }
	    return;
	}

	code = rep.retCode;
	switch (code) {
	case 0:
	    message = "操作成功，广告已作废";
	    break;
	case 2:
	    message = "网络信号不好，请稍后再试";
	    break;
	case 4:
	    message = "网络中断，请设置网络环境后再试";
	    break;
	case 111:
	    message = "参数异常";
	    break;
	case 222:
	    message = "商家未签约";
	    break;
	case 223:
	    message = "商家号码错误";
	    break;
	case 224:
	    message = "验证码错";
	    break;
	case 225:
	    message = "验证码错";
	    break;
	case 333:
	    message = "该活动后台已经删除了";
	    break;
	default:
	    // Unknown codes pass the server text through: for example, code 500 with retMsg "x" is
	    // reported as (500, "x").
	    message = rep.retMsg;
	    if (StringUtils.isNullOrEmpty(message)) {
		message = "操作失败";
	    }
	    break;
	}

	// The listener is read from the owner when the callback runs, so a listener set after the
	// request was sent still gets the result.
	if (owner.cancelListener != null) {
	    owner.cancelListener.onResult(code, message);
	}
    }
}
