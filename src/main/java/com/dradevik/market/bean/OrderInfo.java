/*
 * Carries the header data of a single order, including ids, status codes, prices, addresses and
 * timestamps. It is parsed from JSON and passed between components as a Parcelable. In the parcel,
 * values are grouped by type: nine ints, then four doubles, then eleven strings, and the Parcel
 * constructor reads them in the same sequence. Two OrderInfo objects count as equal when their
 * orderid matches, regardless of any other field.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OrderInfo implements Parcelable {
    public int dist;
    public int orderid;
    /**
     * The JSON constructor does not set orderIndex, so it stays 0 unless a caller assigns it; it
     * is still carried through the parcel.
     */
    public int orderIndex;
    public int st;
    public int status;
    public int urge_counts;
    public int pay_status;
    public int order_type;
    public int shop_id;

    /**
     * Prices are boxed Doubles; the JSON constructor stores NaN for any of them that is missing or
     * not numeric.
     */
    public Double dp;
    public Double lbp;
    public Double op;
    public Double total_price;

    public String address;
    public String btel;
    public String ex_time;
    public String is_first;
    public String memo;
    public String ordertime;
    public String rt;
    public String sc;
    public String user_mobile;
    public String shopname;
    public String hit_activity_name;


    public OrderInfo() {

    }

    public OrderInfo(Parcel in) {
        dist = in.readInt();
        orderid = in.readInt();
        orderIndex = in.readInt();
        st = in.readInt();
        status = in.readInt();
        urge_counts = in.readInt();
        pay_status = in.readInt();
        order_type = in.readInt();
        shop_id = in.readInt();

        dp = in.readDouble();
        lbp = in.readDouble();
        op = in.readDouble();
        total_price = in.readDouble();

        address = in.readString();
        btel = in.readString();
        ex_time = in.readString();
        is_first = in.readString();
        memo = in.readString();
        ordertime = in.readString();
        rt = in.readString();
        sc = in.readString();
        user_mobile = in.readString();
        shopname = in.readString();
        hit_activity_name = in.readString();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public OrderInfo(JSONObject object) {
        if (object != null) {
            // Keys are read from the top level of the given object; absent int keys become 0 and
            // absent string keys become empty strings.
            orderid = object.optInt("orderid");
            user_mobile = object.optString("user_mobile");
            is_first = object.optString("is_first");
            address = object.optString("address");
            dp = object.optDouble("dp");
            lbp = object.optDouble("lbp");
            dist = object.optInt("dist");
            ex_time = object.optString("ex_time");
            pay_status = object.optInt("pay_status");
            order_type = object.optInt("order_type");
            urge_counts = object.optInt("urge_counts");
            status = object.optInt("status");
            shop_id = object.optInt("shop_id");
            shopname = object.optString("shopname");
            st = object.optInt("st");
            sc = object.optString("sc");
            ordertime = object.optString("ordertime");
            rt = object.optString("rt");
            btel = object.optString("btel");
            memo = object.optString("memo");
            hit_activity_name = object.optString("hit_activity_name");
            op = object.optDouble("op");
            total_price = object.optDouble("total_price");
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only orderid is compared, so an order with orderid 42 and status 1 equals a copy with
        // orderid 42 and status 3; list lookups such as contains or indexOf rely on this.
        return (obj != null && obj instanceof OrderInfo && this.orderid == ((OrderInfo) obj).orderid);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dist);
        dest.writeInt(orderid);
        dest.writeInt(orderIndex);
        dest.writeInt(st);
        dest.writeInt(status);
        dest.writeInt(urge_counts);
        dest.writeInt(pay_status);
        dest.writeInt(order_type);
        dest.writeInt(shop_id);

        // writeDouble unboxes each Double, so dp, lbp, op and total_price must be non-null when
        // writing; the JSON constructor sets them whenever its object is non-null, but the
        // no-argument constructor does not.
        dest.writeDouble(dp);
        dest.writeDouble(lbp);
        dest.writeDouble(op);
        dest.writeDouble(total_price);

        dest.writeString(address);
        dest.writeString(btel);
        dest.writeString(ex_time);
        dest.writeString(is_first);
        dest.writeString(memo);
        dest.writeString(ordertime);
        dest.writeString(rt);
        dest.writeString(sc);
        dest.writeString(user_mobile);
        dest.writeString(shopname);
        dest.writeString(hit_activity_name);
    }
}
