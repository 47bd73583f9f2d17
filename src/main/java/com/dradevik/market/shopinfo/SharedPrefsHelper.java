/*
 * Static helpers that open the named private preferences file on every call and read or write a
 * single value. Every write is committed synchronously, so the caller blocks until the write is
 * done.
 */
package com.dradevik.market.shopinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写的封装，file 为配置文件名
 */
public class SharedPrefsHelper {

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/**
	 * The put overloads pick the typed writer from the value's type.
	 */
	public static void put(Context context, String file, String key, int value) {
		putInt(context, file, key, value);
	}

	public static void put(Context context, String file, String key, String value) {
		putString(context, file, key, value);
	}

	public static void putString(Context context, String file, String key, String value) {
		prefs(context, file).edit().putString(key, value).commit();
	}

	public static void putInt(Context context, String file, String key, int value) {
		prefs(context, file).edit().putInt(key, value).commit();
	}

	public static void putFloat(Context context, String file, String key, float value) {
		prefs(context, file).edit().putFloat(key, value).commit();
	}

	public static int getInt(Context context, String file, String key) {
		// A missing key gives -1, so a stored -1 cannot be told apart from no value. A key stored
		// with another type throws ClassCastException.
		return prefs(context, file).getInt(key, -1);
	}

	public static String getString(Context context, String file, String key) {
		// A missing key gives null.
		return prefs(context, file).getString(key, null);
	}

	public static void clear(Context context, String file) {
		// Removes every key in that one file only.
		prefs(context, file).edit().clear().commit();
	}
}
