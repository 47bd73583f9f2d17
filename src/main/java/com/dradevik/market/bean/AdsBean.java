/*
 * Describes one ad, with its brand, shop, timing, counters and a list of content entries, and
 * moves it between components as a Parcel. writeToParcel and the Parcel constructor used by
 * CREATOR walk the same sequence: twenty-two int or string fields, then the content list. Adding,
 * removing or reordering a field therefore has to be done in both places.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告信息
 * 
 */
public class AdsBean implements Parcelable {
	public int c_code; // 品牌code
	public int comment_no; // 评论数目
	public int hit_no; // 点击数目
	public int id; // id
	public int priority; // 位次
	public int status; // 状态
	public int shop_id; // shop id
	public int type;//服务类型
	public String begin_time; // 广告开始时间
	public String c_icon_url; // 品牌icon URL
	public String c_name; // 品牌名称
	public String end_time; // 广告结束时间
	public int is_html; // 是否为html
	public String md5sum; // md5
	public String name; // 名称
	public String organizer; // 广告组织者
	public String pic_url; // 广告图片地址
	public String region; // 地区编码
	public String shop; // 商店
	public String shop_name; // 商店名称
	public int show_type; // 显示类型
	public String summary; // 广告摘要
	public List<AdContentInfo> content;

	public AdsBean() {

	}

	/**
	 * Reads in writeToParcel order, not declaration order; is_html and show_type sit between the
	 * strings, so they are read as ints at exactly those positions.
	 */
	public AdsBean(Parcel dest) {
		c_code = dest.readInt();
		comment_no = dest.readInt();
		hit_no = dest.readInt();
		id = dest.readInt();
		priority = dest.readInt();
		status = dest.readInt();
		shop_id = dest.readInt();
		type = dest.readInt();
		begin_time = dest.readString();
		c_icon_url = dest.readString();
		c_name = dest.readString();
		end_time = dest.readString();
		is_html = dest.readInt();
		md5sum = dest.readString();
		name = dest.readString();
		organizer = dest.readString();
		pic_url = dest.readString();
		region = dest.readString();
		shop = dest.readString();
		shop_name = dest.readString();
		show_type = dest.readInt();
		summary = dest.readString();
		// The list is created before it is filled, because readTypedList adds entries into a list
		// it is given rather than returning a new one.
		content = new ArrayList<AdContentInfo>();
		dest.readTypedList(content, AdContentInfo.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(c_code);
		dest.writeInt(comment_no);
		dest.writeInt(hit_no);
		dest.writeInt(id);
		dest.writeInt(priority);
		dest.writeInt(status);
		dest.writeInt(shop_id);
		dest.writeInt(type);
		dest.writeString(begin_time);
		dest.writeString(c_icon_url);
		dest.writeString(c_name);
		dest.writeString(end_time);
		dest.writeInt(is_html);
		dest.writeString(md5sum);
		dest.writeString(name);
		dest.writeString(organizer);
		dest.writeString(pic_url);
		dest.writeString(region);
		dest.writeString(shop);
		dest.writeString(shop_name);
		dest.writeInt(show_type);
		dest.writeString(summary);
		// Each AdContentInfo is written through its own writeToParcel, and the constructor pairs
		// this with AdContentInfo.CREATOR when reading.
		dest.writeTypedList(content);
	}

	public static final Parcelable.Creator<AdsBean> CREATOR = new Parcelable.Creator<AdsBean>() {

		@Override
		public AdsBean[] newArray(int size) {
			return new AdsBean[size];
		}

		@Override
		public AdsBean createFromParcel(Parcel source) {
			return new AdsBean(source);
		}
	};
}
