/*
 * Groups the dishes of one large category (an id, a name and a list of Ps items) and passes them
 * through a Parcel in the order id, item, then the list.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品
 * 
 */
public class DishBean implements Parcelable {
	public int id;
	public String item; // 大分类名称
	public List<Ps> ps;

	public DishBean() {

	}

	public DishBean(Parcel dest) {
		id = dest.readInt();
		item = dest.readString();
		ps = new ArrayList<Ps>();
		dest.readTypedList(ps, Ps.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Two DishBean objects are equal when their ids match, whatever their names or items, so list
	 * contains and indexOf find a category by its id.
	 */
	@Override
	public boolean equals(Object o) {
		if (null == o || !(o instanceof DishBean)) {
			return false;
		}
		DishBean tem = (DishBean) o;
		return id == tem.id;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(item);
		dest.writeTypedList(ps);
	}

	public static final Parcelable.Creator<DishBean> CREATOR = new Parcelable.Creator<DishBean>() {

		@Override
		public DishBean[] newArray(int size) {
			return new DishBean[size];
		}

		@Override
		public DishBean createFromParcel(Parcel source) {
			return new DishBean(source);
		}
	};
}
