/*
 * Retry callback for the comment error view. It empties any held comments, then reloads page 1 at
 * 15 per page, so the result does not pile onto old rows.
 */
package com.dradevik.market.ui.fragment;

import com.dradevik.market.ui.widget.OnRetryListener;

class CommentRetryListener implements OnRetryListener {
	final CommentFragment fragment;

	CommentRetryListener(CommentFragment fragment){
	this.fragment=fragment;
}
	@Override
	public void onRetry() {
		if(fragment.comments!=null&&fragment.comments.size()>0){
			fragment.comments.clear();
		}
		fragment.commentRequest.loadComments(fragment.getActivity(),fragment.handler,15, 1,fragment.currentUser);
	}
}
