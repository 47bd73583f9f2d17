/*
 * Error-view retry callback that re-requests the first 15 customers for the fragment's current
 * user; with no user it does nothing.
 */
package com.dradevik.market.ui.fragment;

import com.dradevik.market.ui.widget.OnRetryListener;

class ClientRetryListener implements OnRetryListener {
	final OperationClientFragment fragment;

	ClientRetryListener(OperationClientFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onRetry() {
		if (fragment.currentUser != null) {
			fragment.clientRequest.fetchCustomersFirstPage(fragment.currentUser, 1, 15);
		}
	}
}
