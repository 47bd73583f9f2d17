/*
 * Holds per-day sales figures under the fields d, dp, disc, disp and dc and makes them Parcelable;
 * callers fill the public fields directly after using the no-argument constructor.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesDetailDayBean implements Parcelable {
    public String d;
    public float dp;
    public int disc;
    public float disp;
    public int dc;

    public SalesDetailDayBean() {

    }

    /**
     * Package-private, so outside code rebuilds instances from a Parcel through CREATOR; reads
     * follow writeToParcel's order of string, float, int, float, int.
     */
    SalesDetailDayBean(Parcel in) {
        d = in.readString();
        dp = in.readFloat();
        disc = in.readInt();
        disp = in.readFloat();
        dc = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(d);
        dest.writeFloat(dp);
        dest.writeInt(disc);
        dest.writeFloat(disp);
        dest.writeInt(dc);
    }

    public static final Creator<SalesDetailDayBean> CREATOR = new Creator<SalesDetailDayBean>() {
        @Override
        public SalesDetailDayBean createFromParcel(Parcel in) {
            return new SalesDetailDayBean(in);
        }

        @Override
        public SalesDetailDayBean[] newArray(int size) {
            return new SalesDetailDayBean[size];
        }
    };
}
