/*
 * Groups a list of SalesRankBean entries under one area (rname, rid, top) for passing through a
 * Parcel. The Parcel order is rid, top, rname, then the list, which differs from the declaration
 * order; the constructor follows writeToParcel exactly.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusinessAreaBean implements Parcelable {
	public String rname;
	public int rid;
	public int top;
	public List<SalesRankBean> data;

	public BusinessAreaBean() {

	}

	public BusinessAreaBean(Parcel in) {
		rid = in.readInt();
		top = in.readInt();
		rname = in.readString();
		// An empty list is made first, because readTypedList fills a list it is given.
		data = new ArrayList<SalesRankBean>();
		in.readTypedList(data, SalesRankBean.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(rid);
		dest.writeInt(top);
		dest.writeString(rname);
		dest.writeTypedList(data);
	}

	public static final Parcelable.Creator<BusinessAreaBean> CREATOR = new Parcelable.Creator<BusinessAreaBean>() {
		public BusinessAreaBean createFromParcel(Parcel in) {
			return new BusinessAreaBean(in);
		}

		public BusinessAreaBean[] newArray(int size) {
			return new BusinessAreaBean[size];
		}
	};
}
