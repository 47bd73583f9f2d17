/*
 * Holds a person's nickName, mobile and avatar together with a list of OrderDishInfo entries, and
 * passes them between components as a Parcelable. The Parcel constructor must read the three
 * strings and then the typed list in exactly the order writeToParcel writes them. The no-argument
 * constructor leaves every field null for callers to fill.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsDishBean implements Parcelable {
    public String nickName;
    public String mobile;
    public String avatar;
    public List<OrderDishInfo> items;

    public OrderDetailsDishBean() {
    }

    public OrderDetailsDishBean(Parcel in) {
        nickName = in.readString();
        mobile = in.readString();
        avatar = in.readString();
        // A fresh list is needed because readTypedList fills the list it is given; each element is
        // rebuilt through OrderDishInfo.CREATOR.
        items = new ArrayList<>();
        in.readTypedList(items, OrderDishInfo.CREATOR);
    }

    public static final Creator<OrderDetailsDishBean> CREATOR = new Creator<OrderDetailsDishBean>() {
        @Override
        public OrderDetailsDishBean createFromParcel(Parcel in) {
            return new OrderDetailsDishBean(in);
        }

        @Override
        public OrderDetailsDishBean[] newArray(int size) {
            return new OrderDetailsDishBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(mobile);
        dest.writeString(avatar);
        dest.writeTypedList(items);
    }
}
