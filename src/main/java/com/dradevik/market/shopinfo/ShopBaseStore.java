/*
 * Keeps the shop's basic settings in the private SharedPreferences file "shop_base_info".
 * saveShopBase writes five float fields and nine string fields of a ShopBaseBean under keys named
 * after the fields, and loadShopBase reads the same keys back into a new bean. A key renamed in
 * one method must therefore be renamed in the other.
 */
package com.dradevik.market.shopinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradevik.market.bean.ShopBaseBean;

/**
 * 商家基本信息
 */
public class ShopBaseStore {
	private Context context;
	
	public ShopBaseStore(Context context) {
		this.context = context;
	}
	
	/**
	 * Never returns null: before the first save, or for any missing key, floats come back as 0 and
	 * strings as "".
	 */
	public ShopBaseBean loadShopBase() {
		ShopBaseBean shopbase = new ShopBaseBean();
		SharedPreferences sp = context.getSharedPreferences("shop_base_info", Context.MODE_PRIVATE);
		shopbase.dist_p = sp.getFloat("dist_p", 0);
		shopbase.dp = sp.getFloat("dp", 0);
		shopbase.lp = sp.getFloat("lp", 0);
		shopbase.min_p = sp.getFloat("min_p", 0);
		shopbase.send_dist = sp.getFloat("send_dist", 0);
		shopbase.activity = sp.getString("activity", "");
		shopbase.addr = sp.getString("addr", "");
		shopbase.district = sp.getString("district", "");
		shopbase.city = sp.getString("city", "");
		shopbase.memo = sp.getString("memo", "");
		shopbase.op_time = sp.getString("op_time", "");
		shopbase.province = sp.getString("province", "");
		shopbase.tel = sp.getString("tel", "");
		shopbase.cgs = sp.getString("cgs", "");
		
		return shopbase;
	}
	
	public void saveShopBase(final ShopBaseBean shopBase) {
		// A null bean is ignored, and whatever was stored before stays untouched.
		if (null != shopBase) {
			SharedPreferences sp = context.getSharedPreferences("shop_base_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putFloat("dist_p", shopBase.dist_p);
			editor.putFloat("dp", shopBase.dp);
			editor.putFloat("lp", shopBase.lp);
			editor.putFloat("min_p", shopBase.min_p);
			editor.putFloat("send_dist", shopBase.send_dist);
			editor.putString("activity", shopBase.activity);
			editor.putString("addr", shopBase.addr);
			editor.putString("district", shopBase.district);
			editor.putString("city", shopBase.city);
			editor.putString("memo", shopBase.memo);
			editor.putString("op_time", shopBase.op_time);
			editor.putString("province", shopBase.province);
			editor.putString("tel", shopBase.tel);
			editor.putString("cgs", shopBase.cgs);
			// commit writes synchronously on the calling thread and returns a success flag, which
			// this method does not use.
			editor.commit();
		}
	}
}
