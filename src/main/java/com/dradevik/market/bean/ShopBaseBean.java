/*
 * Holds a shop's base settings and makes them Parcelable: five float amounts, such as min_p and
 * send_dist, and nine strings, such as addr, city, op_time and tel. writeToParcel writes all five
 * floats first and then all nine strings. The Parcel constructor must read them back in exactly
 * that sequence, because a Parcel stores no field names. Instances are filled by callers after the
 * no-argument constructor or rebuilt through CREATOR.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopBaseBean implements Parcelable {
    public float dist_p;
    public float dp;
    public float lp;
    public float min_p;
    public float send_dist;

    public String activity;
    public String addr;
    public String district;
    public String city;
    public String memo;
    public String op_time;
    public String province;
    public String tel;
    public String cgs;
public ShopBaseBean(){

}
    public ShopBaseBean(Parcel in) {
        // Adding a field means inserting the read here and the matching write in writeToParcel at
        // the same position; a mismatch shifts every later value.
        dist_p = in.readFloat();
        dp = in.readFloat();
        lp = in.readFloat();
        min_p = in.readFloat();
        send_dist = in.readFloat();

        activity = in.readString();
        addr = in.readString();
        district = in.readString();
        city = in.readString();
        memo = in.readString();
        op_time = in.readString();
        province = in.readString();
        tel = in.readString();
        cgs = in.readString();
    }

    public static final Creator<ShopBaseBean> CREATOR = new Creator<ShopBaseBean>() {
        @Override
        public ShopBaseBean createFromParcel(Parcel in) {
            return new ShopBaseBean(in);
        }

        @Override
        public ShopBaseBean[] newArray(int size) {
            return new ShopBaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(dist_p);
        dest.writeFloat(dp);
        dest.writeFloat(lp);
        dest.writeFloat(min_p);
        dest.writeFloat(send_dist);

        dest.writeString(activity);
        dest.writeString(addr);
        dest.writeString(district);
        dest.writeString(city);
        dest.writeString(memo);
        dest.writeString(op_time);
        dest.writeString(province);
        dest.writeString(tel);
        dest.writeString(cgs);
    }
}
