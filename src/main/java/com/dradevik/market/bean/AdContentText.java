/*
 * Parcelable that carries a single text string.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告内容中的一段文字
 */
public class AdContentText implements Parcelable {
	public String txt;

	public AdContentText() {

	}

	/**
	 * Reads exactly the one string that writeToParcel writes, so the two must change together if
	 * fields are added; a null txt round-trips as null.
	 */
	public AdContentText(Parcel source) {
		txt = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(txt);
	}

	public static final Parcelable.Creator<AdContentText> CREATOR = new Parcelable.Creator<AdContentText>() {

		@Override
		public AdContentText[] newArray(int size) {
			return new AdContentText[size];
		}

		@Override
		public AdContentText createFromParcel(Parcel source) {
			return new AdContentText(source);
		}
	};
}
