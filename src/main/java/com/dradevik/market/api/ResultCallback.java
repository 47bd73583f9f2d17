/*
 * Receives each request's ApiResponse, possibly null when no 200 body parsed.
 */
package com.dradevik.market.api;

public interface ResultCallback {
	void onResult(ApiResponse result);
}
