/*
 * Holds per-month sales figures under m, pNo, counts and tp, plus a dateTitle string, and makes
 * them Parcelable; it does no JSON parsing of its own.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesDetailMonthBean implements Parcelable {
    public String m;
    public int pNo;
    public int counts;
    public float tp;

    public String dateTitle;

    public SalesDetailMonthBean() {

    }

    SalesDetailMonthBean(Parcel in) {
        // pNo is read before m, although m is declared first, because writeToParcel writes pNo
        // first; the two orders must stay in step.
        pNo = in.readInt();
        m = in.readString();
        counts = in.readInt();
        tp = in.readFloat();
        dateTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pNo);
        dest.writeString(m);
        dest.writeInt(counts);
        dest.writeFloat(tp);
        dest.writeString(dateTitle);
    }

    public static final Creator<SalesDetailMonthBean> CREATOR = new Creator<SalesDetailMonthBean>() {
        @Override
        public SalesDetailMonthBean createFromParcel(Parcel in) {
            return new SalesDetailMonthBean(in);
        }

        @Override
        public SalesDetailMonthBean[] newArray(int size) {
            return new SalesDetailMonthBean[size];
        }
    };
}
