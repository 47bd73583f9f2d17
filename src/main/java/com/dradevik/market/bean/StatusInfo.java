/*
 * Carries a review status code with its change time and rejection message, built from a JSON
 * object or a Parcel and compared by status alone.
 */
package com.dradevik.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class StatusInfo implements  Parcelable{
	/**
	 * 状态编号，审核中，未审核，审核未通过，审核通过
	 */
	public int status;
	/**
	 * 状态修改时间
	 */
	public String modtime;
	
	/**
	 * 审核未通过，提示消息
	 */
	public String ret_msg;
	
	public StatusInfo(){
		
	}
	
	/**
	 * A null object leaves status at 0 and both strings null, while a present object with missing
	 * keys gives 0 and empty strings.
	 */
	public StatusInfo(JSONObject object){
		if(object != null){
			this.status = object.optInt("status");
			this.modtime = object.optString("modtime");
			this.ret_msg = object.optString("ret_msg");
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if(o == null){
			return false;
		}
		// Two StatusInfo values count as equal when status matches, even if modtime or ret_msg
		// differ. Any other type falls back to identity comparison.
		if(o instanceof StatusInfo){
			StatusInfo i = (StatusInfo) o;
			if(status == i.status){
				return true ;
			}else{
				return false;
			}
		}
		return super.equals(o);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(modtime);
		dest.writeString(ret_msg);
	}
	
	public StatusInfo(Parcel parcel){
		this.status = parcel.readInt();
		this.modtime = parcel.readString();
		this.ret_msg = parcel.readString();
	}
	
    public static final Parcelable.Creator<StatusInfo> CREATOR = new Parcelable.Creator<StatusInfo>() {           

        @Override
        public StatusInfo createFromParcel(Parcel source) {
            return new StatusInfo(source);
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };
}
