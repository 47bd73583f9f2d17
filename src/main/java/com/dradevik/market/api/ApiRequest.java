/*
 * Collects an endpoint address and named query parameters, then renders them as a GET-style URL.
 * Parameters live in a sorted map, so a later put of the same key overwrites the earlier one, and
 * the output lists keys in alphabetical order.
 */
package com.dradevik.market.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 封装api请求中的参数
 */
public class ApiRequest {
	public String url;
	public TreeMap<String, String> params = new TreeMap<String, String>();

	public ApiRequest() {
		url = "";
	}

	public String toUrl() {
		String resultUrl = url;
		String addParms = "";
		if (params != null && params.size() > 0) {
			resultUrl += "?";
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				addParms += key + "=" + value + "&";
			}

			resultUrl += addParms;
			// Drops the trailing '&'. For example, base u with {a=1, b=x} becomes "u?a=1&b=x&" and
			// then "u?a=1&b=x".
			resultUrl = resultUrl.substring(0, resultUrl.length() - 1);
		}

		return resultUrl;
	}

	public void putDouble(String key, double value) {
		params.put(key, value + "");
	}

	public void putFloat(String key, float value) {
		params.put(key, value + "");
	}

	public void putInt(String key, int value) {
		params.put(key, value + "");
	}

	public void putString(String key, int value) {
		putInt(key, value);
	}

	public void putString(String key, String value) {
		try {
			// Only this overload URL-encodes its value; numeric puts and all keys go into the URL
			// raw.
			params.put(key, URLEncoder.encode(value, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
