/*
 * Handles the reply to a business-scope load. It logs the elapsed time and, on code 0, parses the
 * area_info string into beans. For every other outcome it picks a message, then hands the status,
 * message and list to the owning manager's callback. The manager starts the timer just before
 * sending the request.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.BusinessScopeBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

import java.util.List;

class BusinessScopeHandler implements ResultCallback {

	final BusinessScopeManager owner;

	private final StopWatch timer;
	int statusCode;
	String message;
	List<BusinessScopeBean> businessScopes;

	BusinessScopeHandler(BusinessScopeManager owner, StopWatch timer) {
		this.owner = owner;
		this.timer = timer;
		statusCode = 7;
		message = "";
		businessScopes = null;
	}

	@Override
	public void onResult(ApiResponse resp) {
		// Timing is logged first, so failed and missing replies are timed too.
		timer.logElapsedTime("获取送餐范围 时间：");
		
		// A reply without a JSON body is handled the same as no reply at all.
		if (resp == null || resp.json==null) {
			statusCode =  7;
			message = "加载失败，请重试";

			if (owner.callback != null) {
				owner.callback.onBusinessScopeLoaded(statusCode, message, null);
			}
			return;
		}else{
			statusCode = resp.retCode;
	
			switch (statusCode) {
			case 0:
				try{
					// A missing area_info key makes getString throw. The catch then turns a code 0
					// reply into status 7 with no list.
					businessScopes = BusinessScopeBean.getBusinessScopeBeans(resp.json.getString("area_info"));
				}catch(Exception e){
					statusCode = 7;
					message = "加载失败，请重试";
					businessScopes = null;
					ErrorLog.logException(e);
				}
				break;
			case 4:
				message = "网络中断，请设置网络环境后再试";
				break;
			case 2:
				message = "网络信号不好，请稍后再试";
				break;
			// For unlisted codes the server's text is used. A null or empty text falls back to the
			// fixed failure message.
			default:			
				message = resp.retMsg;
				if (StringUtils.isNullOrEmpty(message))
					message = "加载失败，请重试";
				break;
			}
			if (owner.callback != null) {
				owner.callback.onBusinessScopeLoaded(statusCode, message, businessScopes);
			}
		}
	}

}
