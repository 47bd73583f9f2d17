/*
 * Holds current-month sales figures: the overall price and sales count, disc and disp, and two
 * groups of counters prefixed of_ and o_, filled from JSON or a Parcel. Integer fields come
 * straight from optInt, while the four float fields are read as text and parsed, so both numeric
 * and quoted JSON values work. The Parcel constructor reads fields in the same order writeToParcel
 * writes them.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradevik.market.util.StringUtils;

import org.json.JSONObject;

public class SalesCurMonthBean implements Parcelable {

    public float allPrice;
    public int allSales;
    public int pNo;
    public int disc;

    public float disp;


    public int of_pNo;
    public int of_counts;
    public float of_tp;

    public int o_pNo;
    public int o_counts;
    public float o_tp;

    public SalesCurMonthBean(){

    }

    public SalesCurMonthBean(Parcel in) {
        allPrice = in.readFloat();
        allSales = in.readInt();
        pNo = in.readInt();
        disc = in.readInt();
        disp = in.readFloat();
        of_pNo = in.readInt();
        of_counts = in.readInt();
        of_tp = in.readFloat();
        o_pNo = in.readInt();
        o_counts = in.readInt();
        o_tp = in.readFloat();
    }

    public static final Creator<SalesCurMonthBean> CREATOR = new Creator<SalesCurMonthBean>() {
        @Override
        public SalesCurMonthBean createFromParcel(Parcel in) {
            return new SalesCurMonthBean(in);
        }

        @Override
        public SalesCurMonthBean[] newArray(int size) {
            return new SalesCurMonthBean[size];
        }
    };

    public SalesCurMonthBean(JSONObject object){
        if(object != null){
            allSales = object.optInt("allSales");
            pNo = object.optInt("pNo");
            disc = object.optInt("disc");

            of_pNo = object.optInt("of_pNo");
            of_counts = object.optInt("of_counts");
            o_pNo = object.optInt("o_pNo");
            o_counts = object.optInt("o_counts");

            // optString turns a JSON number into text, so 1234.5 and "1234.5" both parse to
            // 1234.5f; when StringUtils.isNullOrEmpty returns true, allPrice keeps its default 0.
            String temp = object.optString("allPrice");
            if(!StringUtils.isNullOrEmpty(temp)){
                // Text that is not a number makes Float.parseFloat throw NumberFormatException,
                // which escapes the constructor.
                allPrice = Float.parseFloat(temp);
            }

            // temp is reused for each float key; disp, of_tp and o_tp follow the same rule as
            // allPrice, either parsing the text or keeping 0.
            temp = object.optString("disp");
            if(!StringUtils.isNullOrEmpty(temp)){
                disp = Float.parseFloat(temp);
            }

            temp = object.optString("of_tp");
            if(!StringUtils.isNullOrEmpty(temp)){
                of_tp = Float.parseFloat(temp);
            }

            temp = object.optString("o_tp");
            if(!StringUtils.isNullOrEmpty(temp)){
                o_tp = Float.parseFloat(temp);
            }
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(allPrice);
        dest.writeInt(allSales);
        dest.writeInt(pNo);
        dest.writeInt(disc);
        dest.writeFloat(disp);
        dest.writeInt(of_pNo);
        dest.writeInt(of_counts);
        dest.writeFloat(of_tp);
        dest.writeInt(o_pNo);
        dest.writeInt(o_counts);
        dest.writeFloat(o_tp);
    }
}
