/*
 * Holds one business category (code, name, icon URL) that can be passed between Android components
 * as a Parcelable, plus a static helper that pulls only the category names out of a JSON array
 * string. Parceling writes code, name and icon_url in that order, and the Parcel constructor reads
 * them back in the same order.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradevik.market.util.ErrorLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBaseCateInfo implements Parcelable{
	/**
	 * 登陆后唯一的经营类别id
	 */
	public int code;	

	/**
	 * 经营类别名称
	 */
	public String name;	
	
	public String icon_url;	

	public ShopBaseCateInfo(){
		
	}
	
	/**
	 * Returns one "cg_name" per array element, in array order, or null when the text is not a JSON
	 * array. An empty array gives an empty result.
	 */
	public static String[] getShopBaseCateInfos(String json){
		JSONArray array = null;
		try {
			array = new JSONArray(json);
		} catch (JSONException e) {
			ErrorLog.logException(e);
			return null;
		}
		int len = array.length();
		String s[] = new String[len];
		for(int i = 0; i   < len ; i++){
			JSONObject obj = array.optJSONObject(i);
			s[i] =  obj.optString("cg_name");
		}
		return s;
	}




	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeString(name);
		dest.writeString(icon_url);
	}
	
	public ShopBaseCateInfo(Parcel parcel){
		this.code = parcel.readInt();
		this.name = parcel.readString();
		this.icon_url = parcel.readString();
	}
	
    public static final Parcelable.Creator<ShopBaseCateInfo> CREATOR = new Parcelable.Creator<ShopBaseCateInfo>() {           

        @Override
        public ShopBaseCateInfo createFromParcel(Parcel source) {
            return new ShopBaseCateInfo(source);
        }

        @Override
        public ShopBaseCateInfo[] newArray(int size) {
            return new ShopBaseCateInfo[size];
        }
    };
}
