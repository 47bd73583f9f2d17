/*
 * Combines one OrderInfo with a history list of StatusInfo and a list of OrderDishInfo, built
 * either from a JSON response or from a Parcel. The JSON constructor passes the same top-level
 * object to OrderInfo, so order fields are read from the same level as the his_status and items
 * arrays. writeToParcel emits orderInfo, then his_status, then items, and the Parcel constructor
 * reads them back in that order.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailsInfo implements Parcelable {
    public OrderInfo orderInfo;
    public List<StatusInfo> his_status;
    public List<OrderDishInfo> items;

    public OrderDetailsInfo() {
    }

    public OrderDetailsInfo(Parcel in) {
        // Uses OrderInfo's class loader so the nested parcelable's CREATOR can be found.
        orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
        his_status = new ArrayList<>();
        in.readTypedList(his_status, StatusInfo.CREATOR);
        items = new ArrayList<>();
        in.readTypedList(items, OrderDishInfo.CREATOR);
    }

    public static final Creator<OrderDetailsInfo> CREATOR = new Creator<OrderDetailsInfo>() {
        @Override
        public OrderDetailsInfo createFromParcel(Parcel in) {
            return new OrderDetailsInfo(in);
        }

        @Override
        public OrderDetailsInfo[] newArray(int size) {
            return new OrderDetailsInfo[size];
        }
    };

    public OrderDetailsInfo(JSONObject object) {
        if (object != null) {
            orderInfo = new OrderInfo(object);

            // A missing or non-array his_status key yields null, which leaves his_status null
            // rather than empty; the same holds for items below.
            JSONArray hisArray = object.optJSONArray("his_status");
            if (hisArray != null) {
                int length = hisArray.length();
                // Sized to the array length as an upper bound, since skipped entries make the list
                // shorter.
                his_status = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    // optJSONObject returns null for entries that are not objects, so such entries
                    // are skipped; for example, an array of an object, the number 5 and another
                    // object produces a two-element list.
                    JSONObject hisObj = hisArray.optJSONObject(i);
                    if (hisObj != null) {
                        StatusInfo statusInfo = new StatusInfo(hisObj);
                        if (statusInfo != null) {
                            his_status.add(statusInfo);
                        }
                    }
                }
            }

            JSONArray itemsArray = object.optJSONArray("items");
            if (itemsArray != null) {
                int length = itemsArray.length();
                items = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject itemObj = itemsArray.optJSONObject(i);
                    if (itemObj != null) {
                        OrderDishInfo orderDishInfo = new OrderDishInfo(itemObj);
                        if (orderDishInfo != null) {
                            items.add(orderDishInfo);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderInfo, flags);
        dest.writeTypedList(his_status);
        dest.writeTypedList(items);
    }
}
