/*
 * Runs the service's download off the main thread and reports the outcome to the handler as
 * message 1 for success or 2 for failure.
 */
package com.dradevik.market.service;

import android.os.Handler;

import com.dradevik.market.util.ErrorLog;

import java.io.File;

class DownloadTask implements Runnable {
	final UpdateService service;
	private final Handler handler;

	DownloadTask(UpdateService service, Handler handler) {
		this.service = service;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			long downStatus = service
					.download(
							service.downloadUrl,
							service.saveFile.getAbsolutePath() + File.separator + service.apkFileName);
			// A zero byte count counts as failure; download returns 0 whenever it catches an
			// error.
			if (downStatus > 0) handler.sendEmptyMessage(1);
			else handler.sendEmptyMessage(2);
		} catch (Exception e) {
			ErrorLog.logException(e);
			handler.sendEmptyMessage(2);
		}
	}
}
