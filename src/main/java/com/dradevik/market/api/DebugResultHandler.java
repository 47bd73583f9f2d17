/*
 * Turns the outcome of one GET request into a single callback.onResult call, logging the raw body
 * first. A 200 with a body is parsed into an ApiResponse, and a nonzero retCode is shown through
 * ApiClient.showServerError. Transport failures become retCodes from ApiClient.mapException.
 */
package com.dradevik.market.api;

import com.dradevik.market.util.AppLog;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class DebugResultHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	private final ResultCallback callback;
	final ApiClient client;
	ApiResponse result = null;

	DebugResultHandler(ApiClient client, ResultCallback callback) {
		super();
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppLog.info("");
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {		
		AppLog.info("" + (null != responseBody ? new String(responseBody) : null));
		
		String response = "";
		
		// Only status 200 with a non-null body fills result; any other success status, or an
		// exception before the assignment, passes null to the callback.
		switch (statusCode) {
		case HttpStatus.SC_OK:
			if (null != responseBody) {
				try {
					response = new String(responseBody);
					result = new ApiResponse(new String(responseBody));
					if (result.retCode != 0) {
						client.showServerError(result.retCode);
					}
					
				} catch (Exception e) {
					e.printStackTrace();

					callback.onResult(result);
					return;
				}
			}
			break;
		}

		callback.onResult(result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		AppLog.info("" + error.getMessage());
		result = client.mapException(error);
		callback.onResult(result);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
