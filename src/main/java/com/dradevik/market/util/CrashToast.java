/*
 * Shows the crash toast from a new thread, preparing the Looper that Toast requires and looping
 * until the process dies.
 */
package com.dradevik.market.util;

import android.os.Looper;
import android.widget.Toast;

class CrashToast extends Thread {
	final CrashHandler crashHandler;

	CrashToast(CrashHandler crashHandler) {
		super();
		this.crashHandler = crashHandler;
	}

	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
