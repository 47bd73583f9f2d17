/*
 * Sends a reply request to the comment adapter's Handler when a reply button is tapped.
 * obtainMessage targets that handler; the message carries the row position in arg1 and the
 * comment's m field in obj, and sendToTarget delivers it on the handler's thread.
 */
package com.dradevik.market.adapter;

import android.os.Message;
import android.view.View;

import com.dradevik.market.bean.CommentInfoBean;

class CommentReplyClickListener implements View.OnClickListener{
	final CommentListAdapter adapter;
	private final int position;
	private final CommentInfoBean comment;
	
	CommentReplyClickListener(CommentListAdapter adapter, int position, CommentInfoBean comment){
		this.adapter = adapter;
	    this.position = position;
	    this.comment = comment;
	}
	@Override
	public void onClick(View v) {
		Message msg = adapter.handler.obtainMessage();
		// message code for a reply request
		msg.what = 546;
		msg.arg1 = position;
		msg.obj=comment.m;
		msg.sendToTarget();
	}

}
