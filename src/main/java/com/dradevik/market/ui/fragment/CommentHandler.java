/*
 * Main-thread handler that applies CommentFragment's request results to its views and list,
 * branching on msg.what. One branch loads a page and one opens the reply box for a row. Another
 * writes a posted reply into that row, and the last shows a network error.
 */
package com.dradevik.market.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dradevik.market.bean.CommentInfoBean;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.util.AndroidUtils;

import java.util.ArrayList;

class CommentHandler extends Handler {
	final CommentFragment fragment;

	CommentHandler(CommentFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 545:
			fragment.listView.stopRefresh();// 调用获取消息接口成功，自动刷新终止
			fragment.total = msg.arg1;
			Bundle bundle = msg.getData();
			ArrayList<CommentInfoBean> list = bundle.getParcelableArrayList("list");
			// A missing or empty list shows the error panel with a retry hint in place of the
			// list, and the rows already held stay.
			if (list == null || list.size() <= 0) {
				String errorMsg = "没有客户评论信息";
				String retryMsg = "可点击“刷新重试”重新加载客户评论";
				fragment.showView(fragment.loadingView);
				fragment.loadingView.showError(errorMsg, retryMsg);
			} else {
				fragment.hideView(fragment.loadingView);
				fragment.submitButton.setEnabled(true);
				if (fragment.refreshing) { // 下拉刷新先清空数据
					fragment.comments.clear();
				}
				fragment.comments.addAll(list);
				if (fragment.comments != null) {
					fragment.adapter.notifyDataSetChanged();
				}
			}
			break;
		case 546:
			// arg1 is the chosen row's position. The submit click and the later reply result both
			// read replyIndex, so it must be set before either.
			fragment.replyIndex = msg.arg1;
			fragment.commentInput.setFocusable(true);
			fragment.commentInput.setFocusableInTouchMode(true);
			fragment.showReplyInput();
			fragment.commentInput.setHint("回复：" + ((String) msg.obj));
			break;
		case 547:
			fragment.hideReplyInput();
			AndroidUtils.showToast(AppData.instance, "发布成功");
			CommentInfoBean comment = fragment.comments.get(fragment.replyIndex);
			if (comment == null) {
				comment = new CommentInfoBean();
			}
			// Stores the locally typed replyText, not server data, as the row's reply, then
			// redraws.
			comment.reply = fragment.replyText;
			fragment.comments.set(fragment.replyIndex, comment);
			fragment.adapter.notifyDataSetChanged();
			break;
		case 548:
			fragment.showView(fragment.loadingView);
			fragment.loadingView.showError("网络出错", "可点击“刷新重试”重新加载客户评论");
			break;
		}
	};
}
