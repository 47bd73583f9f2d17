/*
 * Holds one dish category (its id, name and priority) and copies it through a Parcel. The
 * constructor reads int, string, int in the order writeToParcel writes them, so the three must
 * stay aligned.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 菜品分类
 * 
 */
public class DishCateBean implements Parcelable {
	public int item_id;
	public String item_name; // 分类名称
	public int priority;

	public DishCateBean() {

	}

	public DishCateBean(Parcel dest) {
		item_id = dest.readInt();
		item_name = dest.readString();
		priority = dest.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(item_id);
		dest.writeString(item_name);
		dest.writeInt(priority);
	}

	/**
	 * Parcel readers rebuild a category through this CREATOR, which calls the Parcel constructor.
	 */
	public static final Parcelable.Creator<DishCateBean> CREATOR = new Parcelable.Creator<DishCateBean>() {

		@Override
		public DishCateBean[] newArray(int size) {
			return new DishCateBean[size];
		}

		@Override
		public DishCateBean createFromParcel(Parcel source) {
			return new DishCateBean(source);
		}
	};
}
