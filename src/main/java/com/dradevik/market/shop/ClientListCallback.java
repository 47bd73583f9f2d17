/*
 * Receives the outcome of a client list request: the first-page method for any mode other than 2,
 * the next-page method for mode 2, with clients null on failure.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.ClientListBean;

import java.util.List;

/**
 * Interface for delivering client (customer) list data.
 *
 * Each method receives the loaded data along with the operation status;
 * which one is called depends on the request mode.
 */
public interface ClientListCallback {
	void onFirstPageLoaded(int code, String message, List<ClientListBean> clients);

	void onNextPageLoaded(int code, String message, List<ClientListBean> clients);
}
