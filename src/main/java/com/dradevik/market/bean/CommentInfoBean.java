/*
 * Carries one order comment and its reply, with author, address and ids, across a Parcel. All ten
 * fields are strings, including rate. The constructor reads them in the order writeToParcel writes
 * them, so a new field must be added at the same position in both.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单评价
 *
 */
public class CommentInfoBean implements Parcelable {
	public String m;
	public String avatar;
	public String user_addr;
	public String comment_id;
	public String oid;
	public String pid;
	public String rate;
	public String citme;
	public String comment;
	public String reply;
	
	public CommentInfoBean() {
		
	}
	
	/**
	 * The order is m, avatar, user_addr, comment_id, oid, pid, rate, citme, comment, reply.
	 */
	public CommentInfoBean(Parcel dest) {
		m = dest.readString();
		avatar = dest.readString();
		user_addr = dest.readString();
		comment_id = dest.readString();
		oid = dest.readString();
		pid = dest.readString();
		rate = dest.readString();
		citme = dest.readString();
		comment = dest.readString();
		reply = dest.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, and a null comes back as null on read.
		dest.writeString(m);
		dest.writeString(avatar);
		dest.writeString(user_addr);
		dest.writeString(comment_id);
		dest.writeString(oid);
		dest.writeString(pid);
		dest.writeString(rate);
		dest.writeString(citme);
		dest.writeString(comment);
		dest.writeString(reply);
	}
	
	public static final Parcelable.Creator<CommentInfoBean> CREATOR = new Parcelable.Creator<CommentInfoBean>() {
		
		@Override
		public CommentInfoBean[] newArray(int size) {
			return new CommentInfoBean[size];
		}
		
		@Override
		public CommentInfoBean createFromParcel(Parcel source) {
			return new CommentInfoBean(source);
		}
	};
}
