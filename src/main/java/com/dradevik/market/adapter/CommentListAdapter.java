/*
 * Lists customer comments with address, time, speed, colored content, an optional merchant reply
 * and an avatar. The caller supplies the list, the context and a Handler.
 * CommentReplyClickListener reads that handler and sends it a message when the reply button of an
 * unanswered comment is tapped. The reply button shows only when a comment has no reply, and its
 * listener is attached only then.
 */
package com.dradevik.market.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.CommentInfoBean;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter{
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Package-visible so the reply click listener can post messages through it.
	 */
	Handler handler; 
	private Context context;
	private ArrayList<CommentInfoBean> comments = null;
	
	public CommentListAdapter(ArrayList<CommentInfoBean> comments,Context context,Handler handler){
		this.context = context;
		this.handler = handler;
		// A null list becomes an empty list, so getCount returns 0. A non-null list is kept by
		// reference.
		if(comments==null)
			this.comments = new ArrayList<CommentInfoBean>();
		else
			this.comments = comments;
	}
	
	public CommentInfoBean getComment(int position) {
		
		return comments.get(position);
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids do not stay with a comment when the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentItemHolder holder;
		
		if (convertView == null) {
			holder = new CommentItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.operation_comment_item,null);
			holder.addr = (TextView) convertView.findViewById(R.id.tv_comment_addr);
			holder.time = (TextView) convertView.findViewById(R.id.tv_comment_time);
			holder.speed = (TextView) convertView.findViewById(R.id.tv_comment_speed);
			holder.reply = (TextView) convertView.findViewById(R.id.tv_comment_reply);
			holder.content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_comment_uerIcon);
			holder.replyBtn = (Button) convertView.findViewById(R.id.btn_comment_replyBtn);
			convertView.setTag(holder);
        } else {
            holder = (CommentItemHolder) convertView.getTag();
        }
		
		CommentInfoBean comment = comments.get(position);
		
		// A missing address shows a fixed placeholder text instead.
		if(StringUtils.isNullOrEmpty(comment.user_addr)){
			holder.addr.setText("没获取到商家地址信息");
		}
		else{
			holder.addr.setText(comment.user_addr);
		}
		holder.time.setText(StringUtils.formatShortDateTime(comment.citme));
		// The rate is shown between a fixed prefix with a ">" sign and a fixed suffix.
		holder.speed.setText("送餐速度："+">"+comment.rate+"分钟");
		holder.content.setText(comment.m+"："+comment.comment);
		// TextUtils.isEmpty treats both null and "" as no reply.
		if (TextUtils.isEmpty(comment.reply)) {
			holder.replyBtn.setVisibility(View.VISIBLE);
			holder.reply.setVisibility(View.GONE);
			holder.reply.setText("");
		} else {
			holder.replyBtn.setVisibility(View.GONE);
			holder.reply.setVisibility(View.VISIBLE);
			
			holder.reply.setText(Html.fromHtml("<font color = #0179ff>商家回复："+"</font>"+comment.reply));
		}
		
		// The content built above always contains the full-width colon, so index is at least 0.
		// For example, "A：hi" gives index 1, a blue span over 0..2 for the name and colon, and a
		// black span over 2..4 for the comment.
		String content = holder.content.getText().toString();
		if(!TextUtils.isEmpty(content)){
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			int blue = context.getResources().getColor(R.color.blue_0179ff);
			int black = context.getResources().getColor(R.color.black);
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(blue);   
			ForegroundColorSpan blackSpan = new ForegroundColorSpan(black);    
			
			int index = content.indexOf("：");
            style.setSpan(blueSpan,0,index+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
            // With an empty comment body, such as "A：" of length 2, index+1 is 2 and exceeds 1, so
            // no black span is added.
            if(index+1<=content.length()-1){
                style.setSpan(blackSpan,index+1,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
            }
            holder.content.setText(style);
		}
		
		String avatar = comment.avatar;
		// The default icon is set before loading so a recycled row does not keep another user's
		// avatar.
		holder.avatar.setImageResource(R.drawable.defualt_user_icon);
		if(!StringUtils.isNullOrEmpty(avatar))
		{
			imageLoader.displayImage(avatar, holder.avatar);
		}
		
		// Visibility was set above from the reply state, so a listener is attached only for
		// comments without a reply. The listener captures the position and the bean for the
		// handler message.
		if (holder.replyBtn.getVisibility() == View.VISIBLE) {
			holder.replyBtn.setOnClickListener(new CommentReplyClickListener(this,position,comment));
		} else {
			holder.replyBtn.setVisibility(View.GONE);
		}

		return convertView;
	}
}
