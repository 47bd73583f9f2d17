/*
 * Logs an exception's full stack trace as one error-level logcat entry, whether or not
 * AppData.isDebug is set, unlike AppLog.
 */
package com.dradevik.market.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorLog {
	public static void logException(Throwable exception) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		exception.printStackTrace(pw);
		pw.close();
		String report = sw.toString();
		Log.e("acme----------->exception:", report);
	}
}
