/*
 * Application object that keeps a static registry of open activities, so that a double back press
 * can close them all at once. It also stores the logged-in user and bound shop in shared
 * preferences. The base activities register themselves in onCreate and unregister in onDestroy,
 * and finishAllActivities finishes whatever is still registered. saveUser writes the "ShopInfo"
 * and "account_info" files, loadUser rebuilds the user from the same keys at start-up, and
 * clearUserData wipes them on logout.
 */
package com.dradevik.market.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.dradevik.market.R;
import com.dradevik.market.shopinfo.SharedPrefsHelper;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.CrashHandler;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;
import com.dradevik.market.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class AppData extends MarketApplication {

	public static boolean isDebug = false;
	/**
	 * Set in onCreate before loadUser runs, because every preference read and write in this class
	 * goes through it.
	 */
	public static AppData instance = null;

	private static List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show it.
	 */
	private static long lastBackPressTime = 0;

	public static void finishAllActivities() {
		try {
			for (Activity activity : activities) {
				activity.finish();
				AppLog.debugWithTag("exit", "finish:" + activity.toString());
			}
		} catch (Exception ex) {
			ErrorLog.logException(ex);
		}
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}
	
	/**
	 * A second back press within 2000 ms of the toast exits. A press at time T shows the toast and
	 * records T; a press at T+1500 finishes all activities; a press at T+2500 would show the toast
	 * again. Only ACTION_DOWN of the back key counts, so the matching key-up is ignored.
	 */
	public static void handleBackKey(Context contex, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            	AndroidUtils.showToast(contex, R.string.exit_app_toast);
            	lastBackPressTime = System.currentTimeMillis();
            } else {
            	finishAllActivities();
            }
    	}
	}

	private User user = null;

	public void saveUser(User user) {
		if (user != null) {
			this.user = user;
			// Shop fields are stored only when a bound shop exists; these keys are the ones
			// loadUser reads back.
			if (this.user.getCurrentBindShop() != null) {
				SharedPreferences.Editor editor = getSharedPreferences(
						"ShopInfo", Context.MODE_PRIVATE).edit();
				editor.putInt("shop_id", user.getCurrentBindShop().sid);
				editor.putString("shop_name", user.getCurrentBindShop().major);
				editor.putString("minor_name", user.getCurrentBindShop().minor);
				editor.putString("lng", String.valueOf(user
						.getCurrentBindShop().lng));
				editor.putString("lat", String.valueOf(user
						.getCurrentBindShop().lat));
				editor.putString("pip", user.getCurrentBindShop().pip);
				editor.putInt("interval", user
						.getCurrentBindShop().interval);
				editor.putString("optime", user
						.getCurrentBindShop().optime);
				editor.putInt("tmpc", user
						.getCurrentBindShop().tmpc);
				editor.putString("logo_url", user.getCurrentBindShop().logo_url);
				// Print copies are capped at 4 both in the saved value and on the live shop
				// object, so a pnum of 7 becomes 4 in memory and on disk.
				if (user.getCurrentBindShop().pnum > 4) {
					// 打印份数
					user.getCurrentBindShop().pnum = 4;
					editor.putInt("print_num", 4);
				} else {
					// 打印份数
					editor.putInt("print_num",
							user.getCurrentBindShop().pnum);
				}
				editor.commit();
			}
			// This puts shop_id again, from user.sid, after the commit above. It also stores phone
			// and authcode in both files, while loadUser reads them from account_info.
			SharedPrefsHelper.put(instance, "ShopInfo", "shop_id",
					user.sid);
			SharedPrefsHelper.put(instance, "ShopInfo", "tid",
					user.tokenId);
			SharedPrefsHelper.put(instance, "ShopInfo",
					"phone", user.mobile);
			SharedPrefsHelper.put(instance, "ShopInfo",
					"authcode", user.pwd);
			SharedPrefsHelper.put(instance,
					"account_info", "phone",
					user.mobile);
			SharedPrefsHelper.put(
					instance,
					"account_info",
					"authcode", user.pwd);
		}
	}

	public void loadUser() {
		user = new User();
		user.sid = SharedPrefsHelper.getInt(instance,
				"ShopInfo", "shop_id");
		user.tokenId = SharedPrefsHelper.getString(instance,
				"ShopInfo", "tid");
		user.mobile = SharedPrefsHelper.getString(instance,
				"account_info", "phone");
		user.pwd = SharedPrefsHelper.getString(instance,
				"account_info", "authcode");

		// No stored phone means no session: everything is cleared and getCurrentUser returns null.
		if (StringUtils.isNullOrEmpty(user.mobile)) {
			user = null;
			clearUserData();
		} else {
			BindShop shop = new BindShop();
			shop.sid = SharedPrefsHelper.getInt(instance,
					"ShopInfo", "shop_id");
			// user.sid and shop.sid both come from the shop_id key; a value of 0 or less leaves
			// the user without a bound shop.
			if (shop.sid > 0) {
				shop.interval = SharedPrefsHelper.getInt(instance,
						"ShopInfo", "interval");
				shop.lat = Double.parseDouble(SharedPrefsHelper.getString(
						instance, "ShopInfo",
						"lat"));
				shop.lng =  Double.parseDouble(SharedPrefsHelper.getString(
						instance, "ShopInfo",
						"lng"));
				shop.major = SharedPrefsHelper.getString(instance,
						"ShopInfo", "shop_name");
				shop.minor = SharedPrefsHelper.getString(instance, "ShopInfo", "minor_name");
				shop.optime = SharedPrefsHelper.getString(
						instance, "ShopInfo", "optime");
				shop.pip = SharedPrefsHelper.getString(instance,
						"ShopInfo", "pip");
				shop.pnum = SharedPrefsHelper.getInt(instance,
						"ShopInfo", "print_num");
				shop.tmpc = SharedPrefsHelper.getInt(instance, "ShopInfo",
						"tmpc");
				shop.logo_url = SharedPrefsHelper.getString(instance, "ShopInfo", "logo_url");
				user.setCurrentBindShop(shop);
			}
		}
	}

	public User getCurrentUser() {
		return user;
	}
	
	public void clearUserData() {
		user = null;
		SharedPrefsHelper.clear(instance,
				"account_info");
		SharedPrefsHelper.clear(instance,
				"ShopInfo");
		// shop_base_info is wiped along with the two files saveUser writes.
		SharedPrefsHelper.clear(instance, "shop_base_info");
	}

	@Override
	public void onCreate() {
		// super.onCreate runs MarketApplication's image loader and map SDK set-up first. instance
		// is assigned before loadUser because loadUser reads preferences through it.
		super.onCreate();
		instance = this;
		CrashHandler.getInstance().init(getApplicationContext());
		loadUser();
	}
}
