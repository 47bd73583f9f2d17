/*
 * Receives the results of loading and saving the business scope, each as a status code and a
 * message.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.BusinessScopeBean;

import java.util.List;

public interface BusinessScopeCallback {

	public void onBusinessScopeLoaded(int statusCode, String message,
			List<BusinessScopeBean> businessScopes);
	
	public void onBusinessScopeSet(int statusCode, String message);
}
