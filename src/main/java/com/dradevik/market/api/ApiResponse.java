/*
 * Parses a JSON reply and lifts out its ret_code and ret_msg fields. A missing field becomes 0 or
 * an empty string, and malformed text throws JSONException.
 */
package com.dradevik.market.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回API请求的统一结果
 */
public class ApiResponse {
    public int retCode;
    public String retMsg;
    public JSONObject json;

    public ApiResponse() {
    }
    
    public ApiResponse(String resp) throws JSONException {
    	json = new JSONObject(resp);
    	
    	if (json != null) {
    		retCode = json.optInt("ret_code");
    		retMsg = json.optString("ret_msg");
    	}
    }

}
