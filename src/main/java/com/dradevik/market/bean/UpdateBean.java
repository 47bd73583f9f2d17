/*
 * Holds an update offer (version, download URL, memo and flag f) as a Parcelable with no JSON
 * parsing of its own, so callers assign the fields.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean implements Parcelable{
	
	public String new_ver;
	
	public String url;
	
	public String memo;
	
	/**
	 * 0或1，0是可以选择直接使用（即爆炸版），1不能使用，这个时候url应当不能为空
	 */
	public int f;
	
	public UpdateBean(){
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(new_ver);
		dest.writeString(url);
		dest.writeString(memo);
		dest.writeInt(f);
	}
	
	/**
	 * Reads the three strings and then f, the exact order writeToParcel uses. Changing one side
	 * without the other shifts every following field.
	 */
	public UpdateBean(Parcel parcel){
		this.new_ver = parcel.readString();
		this.url = parcel.readString();
		this.memo = parcel.readString();
		this.f = parcel.readInt();
	}
	
    public static final Parcelable.Creator<UpdateBean> CREATOR = new Parcelable.Creator<UpdateBean>() {           

        @Override
        public UpdateBean createFromParcel(Parcel source) {
            return new UpdateBean(source);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };
	
}
