/*
 * Pull-to-refresh callbacks for the customer list. Refresh reloads page 1 with 15 rows through the
 * fragment's loader, and load-more asks for the page the fragment tracks. With no current user,
 * either gesture only ends the list's refresh spinner.
 */
package com.dradevik.market.ui.fragment;

import com.dradevik.market.ui.widget.OnRefreshListener;

class ClientRefreshListener implements OnRefreshListener {
	final OperationClientFragment fragment;
	ClientRefreshListener(OperationClientFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onRefresh() {
		if (fragment.currentUser != null) {
			fragment.clientRequest.fetchCustomersFirstPage(fragment.currentUser, 1, 15);
		} else {
			fragment.listView.stopRefresh();
		}

	}

	@Override
	public void onLoadMore() {
		if (fragment.currentUser == null) {
			fragment.listView.stopRefresh();
		} else {
			// Load-more uses the fragment's pageIndex, which onNextPageLoaded advances on each reply.
			fragment.clientRequest.fetchCustomers(fragment.currentUser,
					fragment.pageIndex, 15);
		}
	}

	@Override
	public void onHide() {
	}
}
