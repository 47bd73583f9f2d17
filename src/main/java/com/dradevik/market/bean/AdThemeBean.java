/*
 * Holds one ad theme (shop, ad id, name and time) and copies it through a Parcel as two ints
 * followed by two strings. Identity rests on ad_id alone, so a HashSet or a list lookup treats two
 * themes from different shops that share an ad_id as the same theme.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ad theme info bean
 *
 */
public class AdThemeBean implements Parcelable {
	public int shop_id;
	public int ad_id; // id
	public String themeName; // 名称
	public String themeTime;
	
	public AdThemeBean() {
		
	}
	
	/**
	 * The read order must mirror writeToParcel: shop_id, ad_id, themeName, then themeTime.
	 */
	public AdThemeBean(Parcel dest) {
		shop_id = dest.readInt();
		ad_id = dest.readInt();
		themeName = dest.readString();
		themeTime = dest.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Two themes are equal when their ad_id matches, whatever their shop, name or time; hashCode is the ad_id.
	 */
	@Override
	public boolean equals(Object o) {
		if (null == o || !(o instanceof AdThemeBean)) {
			return false;
		}
		AdThemeBean theme = (AdThemeBean)o;
		return ad_id == theme.ad_id;
	}

	@Override
	public int hashCode() {
		return ad_id;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(shop_id);
		dest.writeInt(ad_id);
		dest.writeString(themeName);
		dest.writeString(themeTime);
	}
	
	public static final Parcelable.Creator<AdThemeBean> CREATOR = new Parcelable.Creator<AdThemeBean>() {
		
		@Override
		public AdThemeBean[] newArray(int size) {
			return new AdThemeBean[size];
		}
		
		@Override
		public AdThemeBean createFromParcel(Parcel source) {
			return new AdThemeBean(source);
		}
	};
}
