/*
 * Holds one shop binding, with station ids, product and sales figures, an open-time string, a
 * temporary-close flag, coordinates and a logo link, and passes it through a Parcel. The
 * constructor and writeToParcel share one field order (sid, major, minor, pip, pnum, interval,
 * optime, tmpc, lng, lat, logo_url), so both must change together.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BindShop implements Parcelable {
	public int sid;//	蓝牙微站id
	public String major;//	微站major
	public String minor;//	微站minor
	public String pip;//	产品形态
	public int pnum;//	卖出商品数量
	public int interval;
	public String optime;
	public int tmpc;//	临时关闭
	public double lng;//	商家经度
	public double lat;//	商家纬度
	public String logo_url;//	商家Logo url
	public BindShop() {
		
	}
	
    public BindShop(Parcel in) {
    	sid=in.readInt();
    	major=in.readString();
    	minor=in.readString();
    	pip=in.readString();
    	pnum=in.readInt();
    	interval=in.readInt();
    	optime=in.readString();
    	tmpc=in.readInt();
    	lng=in.readDouble();
    	lat=in.readDouble();
    	logo_url=in.readString();
    }
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(sid);
		dest.writeString(major);
		dest.writeString(minor);
		dest.writeString(pip);
		dest.writeInt(pnum);
		dest.writeInt(interval);
		dest.writeString(optime);
		dest.writeInt(tmpc);
		// Longitude is written before latitude, and the constructor reads them in that same order.
		dest.writeDouble(lng);
		dest.writeDouble(lat);
		dest.writeString(logo_url);
		
	}
	
	public static final Parcelable.Creator<BindShop> CREATOR
    	= new Parcelable.Creator<BindShop>() {
		public BindShop createFromParcel(Parcel in) {
	        return new BindShop(in);
		}
		
		public BindShop[] newArray(int size) {
			    return new BindShop[size];
		}
	};

}
