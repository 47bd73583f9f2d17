/*
 * Holds one entry of a sales ranking, with rank, ids, names, sa and pno, and makes it Parcelable.
 * Unlike the other fields, sa travels through the parcel as text and is parsed back into a float.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradevik.market.util.StringUtils;

public class SalesRankBean implements Parcelable {
    public String sid;
    public int rank;
    public int rid;
    public float sa;
    public String rname;
    public String sname;
    public int pno;

    public SalesRankBean() {
    }

    public SalesRankBean(Parcel in) {
        sid = in.readString();
        rank = in.readInt();
        rid = in.readInt();
        // String.valueOf always produces text, so for sa of 12.5f the parcel holds "12.5" and
        // parseFloat restores 12.5f; a value of 0 round-trips as "0.0".
        String temp = in.readString();
        if(!StringUtils.isNullOrEmpty(temp)){
            sa = Float.parseFloat(temp);
        }
        rname = in.readString();
        // pno is read before sname to match writeToParcel.
        pno = in.readInt();
        sname = in.readString();
    }

    public static final Creator<SalesRankBean> CREATOR = new Creator<SalesRankBean>() {
        @Override
        public SalesRankBean createFromParcel(Parcel in) {
            return new SalesRankBean(in);
        }

        @Override
        public SalesRankBean[] newArray(int size) {
            return new SalesRankBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeInt(rank);
        dest.writeInt(rid);
        // read back as a string in the parcel constructor
        dest.writeString(String.valueOf(sa));
        dest.writeString(rname);
        dest.writeInt(pno);
        dest.writeString(sname);
    }
}
