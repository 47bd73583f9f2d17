/*
 * Holds one customer summary, with contact details, location, order and spending totals and a list
 * of order strings, built either from a JSON object or from a Parcel. writeToParcel and the Parcel
 * constructor use the declared field order, and the JSON constructor reads each field from a key
 * of the same name.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradevik.market.util.ErrorLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户
 *
 */
public class ClientListBean implements Parcelable {
	public String user_m;
	public String user_avatar;//头像
	public int in_orders;
	public String addr;//地址
	public int all_orders;
	public double lnt;
	public double lat; 
	public String nickname;
	public String bak_phone;
	public float all_price;
	public float in_price;
	public List<String> orders;
	public ClientListBean() {
		
	}
	public ClientListBean(Parcel dest) {
		user_m = dest.readString();
		user_avatar = dest.readString();
		in_orders = dest.readInt();
		addr = dest.readString();
		all_orders = dest.readInt();
		lnt = dest.readDouble();
		lat = dest.readDouble();
		nickname = dest.readString();
		bak_phone = dest.readString();
		all_price = dest.readFloat();
		in_price = dest.readFloat();
		orders = new ArrayList<String>();
		dest.readStringList(orders);
	}
	
    /**
     * A null jo leaves every field at its default, so orders stays null.
     */
    public ClientListBean(JSONObject jo) {
    	if(null != jo) {
    		
    		user_m = jo.optString("user_m");
    		user_avatar = jo.optString("user_avatar");
    		in_orders = jo.optInt("in_orders");
    		addr = jo.optString("addr");
    		all_orders = jo.optInt("all_orders");
    		// optDouble yields NaN when the key is missing or not numeric, so lnt and lat can come
    		// out as NaN rather than 0.
    		lnt = jo.optDouble("lnt");
    		lat = jo.optDouble("lat");
    		nickname = jo.optString("nickname");
    		bak_phone = jo.optString("bak_phone");
    		try {
    			// Prices are read as strings and then parsed. A missing key gives "", and a value
    			// such as "abc" is not a number; both fail to parse, log the error and leave the
    			// price at 0.
    			all_price = Float.parseFloat(jo.optString("all_price"));
			} catch (NumberFormatException e) {
				ErrorLog.logException(e);
				all_price = 0;
			}
    		try {
    			in_price = Float.parseFloat(jo.optString("in_price"));
			} catch (NumberFormatException e) {
				ErrorLog.logException(e);
				in_price = 0;
			}
    		JSONArray orderJA = jo.optJSONArray("orders");
    		orders = new ArrayList<String>();
    		// A missing or non-array orders key gives n = 0 and an empty list; each element is
    		// stored in its string form through optString.
    		for (int i = 0, n = orderJA == null ? 0 : orderJA.length(); i < n; i++) {
    			String order = orderJA.optString(i);
    			orders.add(order);
    		}

    	}
    }
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_m);
		dest.writeString(user_avatar);
		dest.writeInt(in_orders);
		dest.writeString(addr);
		dest.writeInt(all_orders);
		dest.writeDouble(lnt);
		dest.writeDouble(lat);
		dest.writeString(nickname);
		dest.writeString(bak_phone);
		dest.writeFloat(all_price);
		dest.writeFloat(in_price);
		dest.writeStringList(orders);
	}
	public static final Parcelable.Creator<ClientListBean> CREATOR = new Parcelable.Creator<ClientListBean>() {
		
		@Override
		public ClientListBean[] newArray(int size) {
			return new ClientListBean[size];
		}
		
		@Override
		public ClientListBean createFromParcel(Parcel source) {
			return new ClientListBean(source);
		}
	};
}
