/*
 * Handles POST responses like DebugResultHandler, except that the body is logged only for status
 * 200 and failures are also written to ErrorLog. Either onSuccess or onFailure ends in exactly one
 * callback.onResult call.
 */
package com.dradevik.market.api;

import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.ErrorLog;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class ResultHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	private final ResultCallback callback;
	final ApiClient client;
	ApiResponse result = null;

	ResultHandler(ApiClient client, ResultCallback callback) {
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
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String response = "";

		switch (statusCode) {
		case HttpStatus.SC_OK:
			if (null != responseBody) {
				try {
					response = new String(responseBody);
					
					AppLog.info("" + response);
					result = new ApiResponse(new String(responseBody));
					// A nonzero retCode still reaches the callback after the toast, so callers
					// must check retCode themselves.
					if (result.retCode != 0) {
						client.showServerError(result.retCode);
					}
				} catch (Exception e) {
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
		ErrorLog.logException(error);

		// mapException never returns null, so a failure always delivers a response carrying
		// retCode 1 to 7.
		result = client.mapException(error);

		callback.onResult(result);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
