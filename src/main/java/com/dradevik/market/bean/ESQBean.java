package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ESQBean implements Parcelable {
	public String u;// 用户号
	public String[] m;// 已选择的菜品编号
	public ESQBean() {
		
	}
	
	/**
	 * A count of 0 stands for both a null and an empty array, and both come back as a null m. The
	 * count is written before a non-empty array, which also carries its own length.
	 */
	public ESQBean(Parcel dest) {
		u = dest.readString();
		int count = dest.readInt();
		m = null;
		if (count > 0) {
			m = new String[count];
			dest.readStringArray(m);
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(u);
		if (null == m) {
			dest.writeInt(0);
		} else {
			dest.writeInt(m.length);
		}
		if (null != m && m.length > 0) {
			dest.writeStringArray(m);	
		}
	}
	
	public static final Parcelable.Creator<ESQBean> CREATOR = new Parcelable.Creator<ESQBean>() {
		
		@Override
		public ESQBean[] newArray(int size) {
			return new ESQBean[size];
		}
		
		@Override
		public ESQBean createFromParcel(Parcel source) {
			return new ESQBean(source);
		}
	};
	
	
	
}
