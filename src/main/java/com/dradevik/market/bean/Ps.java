/*
 * Holds one record keyed by id, with name, the strings p and dinein_p, and several integer flags
 * and levels, and makes it Parcelable. It has no JSON constructor. Instances come either from the
 * no-argument constructor, with fields set by callers, or from a Parcel that writeToParcel wrote
 * in the same field order.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Ps implements Parcelable {
    public int id;
    public String name;
    public String p;
    public String dinein_p;
    public int flag;
    public int sc;
    public int priority;
    public int stop;
    public int famous_dish;
    public int hotlevel;

    public Ps(){

    }

    public Ps(Parcel in) {
        // Reads must follow writeToParcel's order exactly: id, name, p, dinein_p, then the six
        // ints.
        id = in.readInt();
        name = in.readString();
        p = in.readString();
        dinein_p = in.readString();
        flag = in.readInt();
        sc = in.readInt();
        priority = in.readInt();
        stop = in.readInt();
        famous_dish = in.readInt();
        hotlevel = in.readInt();
    }

    public static final Creator<Ps> CREATOR = new Creator<Ps>() {
        @Override
        public Ps createFromParcel(Parcel in) {
            return new Ps(in);
        }

        @Override
        public Ps[] newArray(int size) {
            return new Ps[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on id, so two Ps with id 5 are equal even if name or priority
        // differ.
        return (obj != null && obj instanceof Ps && this.id == ((Ps) obj).id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(p);
        dest.writeString(dinein_p);
        dest.writeInt(flag);
        dest.writeInt(sc);
        dest.writeInt(priority);
        dest.writeInt(stop);
        dest.writeInt(famous_dish);
        dest.writeInt(hotlevel);
    }
}
