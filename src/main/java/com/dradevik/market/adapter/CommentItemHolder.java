/*
 * Holds the views of one comment row, including the reply text and the reply button, so recycled
 * rows reuse them.
 */
package com.dradevik.market.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CommentItemHolder {
	TextView addr;
    TextView time;
    TextView speed;
    TextView content;
    TextView reply;
    ImageView avatar;
    Button replyBtn;
    
	final CommentListAdapter adapter;
	CommentItemHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
}
