/*
 * List gesture callbacks for comments, with their own page counter. Refresh sets the fragment's
 * refreshing flag so the handler clears old rows, and starts again at page 1. Load-more clears the
 * flag so new rows are appended.
 */
package com.dradevik.market.ui.fragment;

import com.dradevik.market.ui.widget.OnRefreshListener;
import com.dradevik.market.util.AndroidUtils;

class CommentRefreshListener implements OnRefreshListener{
	final CommentFragment fragment;
	int currentPage;
	
	CommentRefreshListener(CommentFragment fragment) {
		this.fragment=fragment;
		currentPage = 1;
	}

	@Override
	public void onRefresh() {
		fragment.refreshing = true;
		fragment.commentRequest.loadComments(fragment.getActivity(),fragment.handler,15, 1,fragment.currentUser);
		currentPage = 1;
	}

	@Override
	public void onLoadMore() {
		fragment.refreshing = false;
		// Pages are total/15 rounded up: a total of 31 gives 3 pages and 30 gives 2. Past the last
		// page, load-more only shows a toast and stops the spinner.
		fragment.pageCount = (fragment.total % 15 > 0) ? (fragment.total / 15 + 1)
				: (fragment.total / 15);
		currentPage++;
		if (currentPage <= fragment.pageCount) {
			fragment.commentRequest.loadComments(fragment.getActivity(),fragment.handler,15,currentPage,fragment.currentUser);
		} else {
			AndroidUtils.showToast(fragment.getActivity(), "数据加载完毕");
			fragment.listView.stopRefresh();
		}
	}

	@Override
	public void onHide() {
		fragment.hideReplyInput();
	}
}
