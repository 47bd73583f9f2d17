/*
 * Sends the app's HTTP requests through one static AsyncHttpClient and hands each response to a
 * ResultHandler or DebugResultHandler. Those handlers call back into mapException for transport
 * failures and into showServerError for a nonzero retCode. Before any request is sent, its URL
 * passes through serverUrl, which can swap the scheme, host and port from a system property while
 * keeping the path.
 */
package com.dradevik.market.api;

import com.dradevik.market.ui.AppData;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import org.apache.http.conn.ConnectTimeoutException;

public class ApiClient {
	/**
	 * Shared by all instances; request and requestWithParams use it directly rather than going
	 * through getHttpClient.
	 */
	private static AsyncHttpClient httpClient = null;
	
    /**
     * Declared after httpClient so that httpClient's null initializer runs first; the constructor
     * then creates the client, which that null assignment would otherwise erase.
     */
    private static ApiClient instance = new ApiClient();

	private ApiClient() {
		getHttpClient();
		httpClient.setTimeout(30000);
		httpClient.setMaxConnections(10);
		httpClient.setMaxRetriesAndTimeout(3, 30000);
		// ApiRequest encodes the query itself; the client must not decode it again (an encoded '#' would cut the query).
		httpClient.setURLEncodingEnabled(false);
	}

	/**
	 * Replaces the shared client with a newly configured one, so the singleton and every other
	 * instance send through it afterwards.
	 */
	public ApiClient(int size) {
		httpClient = new AsyncHttpClient();
		httpClient.setTimeout(30000);
		httpClient.setMaxConnections(10);
		httpClient.setMaxRetriesAndTimeout(3, 30000);
		httpClient.setURLEncodingEnabled(false);
	}

	/**
	 * Turns a transport failure into an ApiResponse whose retCode, 1 to 7, names the exception
	 * kind; it never returns null. ConnectTimeoutException and MalformedURLException are
	 * IOException subclasses and are tested before the IOException branch, so moving that branch
	 * up would report them as 4.
	 */
	ApiResponse mapException(Throwable cause) {
		ApiResponse ret = null;

		if (cause instanceof NullPointerException) {
			// 空指针错误
			AppLog.error("");
			ret = new ApiResponse();
			ret.retCode = 1;
		} else if (cause instanceof ConnectTimeoutException) {
			// 连接服务器超时错误
			AppLog.error("");
			ret = new ApiResponse();
			ret.retCode = 2;
		} else if (cause instanceof MalformedURLException) {
			// url异常
			AppLog.error("");
			ret = new ApiResponse();
			ret.retCode = 3;
		} else if (cause instanceof IOException) {
			// io异常
			AppLog.error("连接不到主机");
			ret = new ApiResponse();
			ret.retCode = 4;
		} else if (cause instanceof UnsupportedEncodingException) {
			// 编码异常
			AppLog.error("不支持编码异常");
			ret = new ApiResponse();
			ret.retCode = 5;
		} else if (cause instanceof IllegalArgumentException) {
			// 非法参数异常
			AppLog.error("");
			ret = new ApiResponse();
			ret.retCode = 6;
		} else {
			// 其他错误
			AppLog.error("");
			ret = new ApiResponse();
			ret.retCode = 7;
		}
		return ret;
	}

	public static ApiClient getInstance() {
		return instance;
	}

	public static AsyncHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
		}
		return httpClient;
	}
	
	public static String getErrorMessage(int errorCode) {
		String message = "";

		// Codes 2 and 4 get their own branch, every other positive code shares the third, and zero
		// or negative codes keep the initial message.
		if (errorCode > 0 && errorCode == 2) {
			message = "";
		} else if (errorCode > 0 && errorCode == 4) {
			message = "";
		} else if (errorCode > 0 && errorCode != 2 && errorCode != 4) {
			message = "";
		}

		return message;
	}
	
	/**
	 * Shows a toast through AppData.instance for the server codes below and nothing for any other
	 * code; both result handlers call it for each nonzero retCode.
	 */
	public void showServerError(int retCode) {
		if(retCode == 111) {
			AndroidUtils.showToast(AppData.instance, "");
		}
		else if(retCode == 222) {
			AndroidUtils.showToast(AppData.instance, "商家不存在或者未签约");
		}
		else if(retCode == 223) {
			AndroidUtils.showToast(AppData.instance, "商家号码错误");
		}
		else if(retCode == 224 || retCode == 225) {
			AndroidUtils.showToast(AppData.instance, "");
		}
		else if(retCode == 233) {
			AndroidUtils.showToast(AppData.instance, "商家所在地没有开始运营");
		}
		else if(retCode == 300) {
			AndroidUtils.showToast(AppData.instance, "商家已经有在线的广告了");
		}
		else if(retCode == 333) {
			AndroidUtils.showToast(AppData.instance, "该活动后台已经删除了");
		}
		else if(retCode == 340) {
			AndroidUtils.showToast(AppData.instance, "起始时间已过期");
		}
		else if(retCode == 341) {
			AndroidUtils.showToast(AppData.instance, "起始时间距离当前时间超过30天");
		}
		else if(retCode == 342) {
			AndroidUtils.showToast(AppData.instance, "活动时间长度超过了6个月");
		}
		else if(retCode == 343) {
			AndroidUtils.showToast(AppData.instance, "起始时间晚于结束时间");
		}
		else if(retCode == 10006) {
			AndroidUtils.showToast(AppData.instance, "");
		}
		else if(retCode == 10108) {
			AndroidUtils.showToast(AppData.instance, "非法的商家手机号");
		}
		else if(retCode == 10114) {
			AndroidUtils.showToast(AppData.instance, "");
		}
		else if(retCode == 10124) {
			AndroidUtils.showToast(AppData.instance, "");
		}
		else if(retCode == 20004) {
			AndroidUtils.showToast(AppData.instance, "订单已被用户取消");
		}
		else if(retCode == 20014) {
			AndroidUtils.showToast(AppData.instance, "订单已经接收，不能重复处理");
		}
		else if(retCode == 20015) {
			AndroidUtils.showToast(AppData.instance, "非法操作状态");
		}
	}

	/**
	 * 设置了 market.server（如 http://127.0.0.1:8090）时，以它替换 url 的协议、主机和端口，路径不变
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("market.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	/**
	 * GET requests go through DebugResultHandler, POST requests below through ResultHandler.
	 */
	public void request(String url, ResultCallback callback) {
		httpClient.get(serverUrl(url), new DebugResultHandler(this, callback));
	}

	public void requestWithParams(String url, RequestParams params,
	            ResultCallback callback) {
	        httpClient.post(serverUrl(url), params, new ResultHandler(this, callback));
	}

}
