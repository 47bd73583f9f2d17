/*
 * Parcelable with no fields: writeToParcel writes nothing and the creator returns a fresh instance
 * without reading anything, so parceling only carries the fact that an image entry exists.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告内容中的一张图片（应用不读取其字段）
 */
public class AdContentImg implements Parcelable {

	public AdContentImg() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<AdContentImg> CREATOR = new Parcelable.Creator<AdContentImg>() {

		@Override
		public AdContentImg[] newArray(int size) {
			return new AdContentImg[size];
		}

		@Override
		public AdContentImg createFromParcel(Parcel source) {
			return new AdContentImg();
		}
	};
}
