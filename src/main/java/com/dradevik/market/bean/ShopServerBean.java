/*
 * Describes one shop service staff member, filled either from a server JSON object or from a
 * Parcel, and carried between components as a Parcelable. The JSON path sets only login, name,
 * mobile and shortNum; mod, startCount and downCount stay at 0 unless they are assigned later.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ShopServerBean implements Parcelable{

	
	public String name;
	
	/**
	 * 客服电话
	 */
	public String mobile; 
	
	public String shortNum;
	
	/**
	 * 上线情况，0（OFF）：离线，1（ON）：在线，2（BUSY）：忙碌
	 */
	public int login;
	
	/**
	 * 级别，1，店长，2 普通员工
	 */
	public int mod;
	
	/**笑话用来区分是启动还是下载的索引*/
	public int startCount;
	
	/**笑话用来区分是启动还是下载的索引*/
	public int downCount;
	
	public ShopServerBean(){
		
	}
	
	/**
	 * The keys are short: "m" feeds mobile and "btel" feeds shortNum. A missing key gives 0 or an
	 * empty string through optInt and optString.
	 */
	public ShopServerBean(JSONObject object){
		this.login = object.optInt("login");
		this.name = object.optString("name");
		this.mobile = object.optString("m");
		this.shortNum = object.optString("btel");
	}
	
	@Override
	public int describeContents() {
		return 0;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.mobile);
		dest.writeString(this.shortNum);
		dest.writeInt(this.login);
		dest.writeInt(this.mod);
		dest.writeInt(this.startCount);
		dest.writeInt(this.downCount);
	}
	
	/**
	 * Private, so instances come back only through CREATOR. It reads three strings and then four
	 * ints, matching writeToParcel field for field.
	 */
	private ShopServerBean(Parcel parcel){
		this.name = parcel.readString();
		this.mobile = parcel.readString();
		this.shortNum = parcel.readString();
		this.login = parcel.readInt();
		this.mod = parcel.readInt();
		this.startCount = parcel.readInt();
		this.downCount = parcel.readInt();
	}
	
    public static final Parcelable.Creator<ShopServerBean> CREATOR = new Parcelable.Creator<ShopServerBean>() {           

        @Override
        public ShopServerBean createFromParcel(Parcel source) {
            return new ShopServerBean(source);
        }

        @Override
        public ShopServerBean[] newArray(int size) {
            return new ShopServerBean[size];
        }
    };
}
