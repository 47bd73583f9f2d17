/*
 * Writes logcat messages only while AppData.isDebug is set, prefixing each with the calling class
 * and method.
 */
package com.dradevik.market.util;

import android.util.Log;

import com.dradevik.market.ui.AppData;

public class AppLog {
	public static void debug(String o) {
		if (AppData.isDebug)
			Log.d("Acme", buildMessage(o));
	}

	public static void debugWithTag(String tag, String o) {
		if (AppData.isDebug)
			Log.i(tag, buildMessage(o));
	}

	public static void info(String o) {
		if (AppData.isDebug)
			Log.i("Acme", buildMessage(o));
	}

	public static void errorWithTag(String tag, String o) {
		if (AppData.isDebug)
			Log.e(tag, buildMessage(o));
	}

	public static void error(String o) {
		if (AppData.isDebug)
			Log.e("Acme", buildMessage(o));
	}

	protected static String buildMessage(String msg) {
		// Index 2 skips buildMessage and the AppLog method to reach that method's caller, so
		// buildMessage must be called directly from a public AppLog method or the prefix names the
		// wrong frame.
		StackTraceElement caller = new Throwable().fillInStackTrace()
				.getStackTrace()[2];

		return caller.getClassName() + "." + caller.getMethodName() + "():"
				+ ' ' + msg;
	}
}
