/*
 * Describes one dish line of an order, with its id, name, counts, pay status, price and the
 * buyer's contact fields, filled from a JSON object or a Parcel. Field order in writeToParcel and
 * in the Parcel constructor must stay identical, because Parcel values carry no keys.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OrderDishInfo implements Parcelable {
    public int id;
    public String name;
    public int counts;
    public int pay_status;
    public String mobile;
    public String nickname;
    public String avatar;
    public Double price;

    public OrderDishInfo() {
    }

    public OrderDishInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        counts = in.readInt();
        pay_status = in.readInt();
        mobile = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        // readDouble yields a primitive that is autoboxed into the Double price field.
        price = in.readDouble();
    }

    public static final Creator<OrderDishInfo> CREATOR = new Creator<OrderDishInfo>() {
        @Override
        public OrderDishInfo createFromParcel(Parcel in) {
            return new OrderDishInfo(in);
        }

        @Override
        public OrderDishInfo[] newArray(int size) {
            return new OrderDishInfo[size];
        }
    };

    public OrderDishInfo(JSONObject object) {
        if (object != null) {
            // Missing keys fall back to org.json defaults: 0 for optInt and an empty string for
            // optString.
            id = object.optInt("id");
            name = object.optString("name");
            counts = object.optInt("counts");
            pay_status = object.optInt("pay_status");
            mobile = object.optString("mobile");
            nickname = object.optString("nickname");
            avatar = object.optString("avatar");
            // optDouble returns NaN when price is absent or not numeric, and that NaN is boxed
            // into the Double field.
            price = object.optDouble("price");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(counts);
        dest.writeInt(pay_status);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeDouble(price);
    }
}
