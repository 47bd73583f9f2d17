/*
 * Carries one ad content entry as a text part and an image part, and moves it across a Parcel.
 * writeToParcel writes p and then img, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two orders must change together.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdContentInfo implements Parcelable {
	public AdContentText p;
	public AdContentImg img;
	
	public AdContentInfo() {
		
	}
	
	public AdContentInfo(Parcel dest) {
		p = new AdContentText();
		p = dest.readParcelable(AdContentText.class.getClassLoader());
		img = new AdContentImg();
		img = dest.readParcelable(AdContentImg.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each part is written together with its class name, which is why the constructor passes
		// each class's loader when reading it back.
		dest.writeParcelable(p, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeParcelable(img, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	}
	
	public static final Parcelable.Creator<AdContentInfo> CREATOR = new Parcelable.Creator<AdContentInfo>() {
		
		@Override
		public AdContentInfo[] newArray(int size) {
			return new AdContentInfo[size];
		}
		
		@Override
		public AdContentInfo createFromParcel(Parcel source) {
			return new AdContentInfo(source);
		}
	};
}
