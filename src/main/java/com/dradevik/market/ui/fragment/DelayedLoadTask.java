/*
 * Runnable that requests the first page of 15 customers for the fragment's current user when it
 * runs.
 */
package com.dradevik.market.ui.fragment;

class DelayedLoadTask implements Runnable {
	final OperationClientFragment fragment;
	
	DelayedLoadTask(OperationClientFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		fragment.clientRequest.fetchCustomersFirstPage(fragment.currentUser, 1, 15);
	}
}
