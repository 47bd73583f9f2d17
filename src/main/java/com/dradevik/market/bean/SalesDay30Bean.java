/*
 * Holds one day's sales entry, with a date string, a total amount, an order count and a product
 * count, built from JSON or a Parcel. total_amount is read as text and parsed to a float, while
 * the counts use optInt. The Parcel constructor reads fields in the order writeToParcel writes
 * them.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradevik.market.util.StringUtils;

import org.json.JSONObject;

public class SalesDay30Bean implements Parcelable {
    public String date;
    public float total_amount;
    public int order_num;
    public int product_num;
public SalesDay30Bean(){

}
    public SalesDay30Bean(Parcel in) {
        date = in.readString();
        total_amount = in.readFloat();
        order_num = in.readInt();
        product_num = in.readInt();
    }

    public static final Creator<SalesDay30Bean> CREATOR = new Creator<SalesDay30Bean>() {
        @Override
        public SalesDay30Bean createFromParcel(Parcel in) {
            return new SalesDay30Bean(in);
        }

        @Override
        public SalesDay30Bean[] newArray(int size) {
            return new SalesDay30Bean[size];
        }
    };

    public SalesDay30Bean(JSONObject obj){
        if(obj != null){
            date = obj.optString("date");
            // A JSON value of 56.8 or "56.8" becomes 56.8f; if StringUtils.isNullOrEmpty returns
            // true the amount stays 0, and non-numeric text makes parseFloat throw
            // NumberFormatException.
            String temp = obj.optString("total_amount");
            if(!StringUtils.isNullOrEmpty(temp)){
                total_amount = Float.parseFloat(temp);
            }
            order_num = obj.optInt("order_num");
            product_num = obj.optInt("product_num");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeFloat(total_amount);
        dest.writeInt(order_num);
        dest.writeInt(product_num);
    }
}
