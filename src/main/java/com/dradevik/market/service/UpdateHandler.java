/*
 * Receives DownloadTask's result on the thread that created it and turns it into the final
 * notification. Message 1 offers the saved APK for install, message 2 reports failure, and every
 * branch stops the service. It reads the storage and notification fields that UpdateService set up
 * before the download started.
 */
package com.dradevik.market.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.dradevik.market.R;

import java.io.File;

class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Uri uri;
			// The external path matches the one DownloadTask wrote to; otherwise saveFile already
			// holds the full internal file path built in prepareSaveFile.
			if (service.onExternalStorage) {
				uri = Uri.fromFile(new File(service.saveFile
						.getAbsolutePath() + File.separator + service.apkFileName));
			} else {
				uri = Uri.parse("file://" + service.saveFile.toString());
			}
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(uri,
					"application/vnd.android.package-archive");
			// Replacing the shared pendingIntent means a tap on the updated notification now opens
			// the installer.
			service.pendingIntent = PendingIntent.getActivity(service, 0, install, 0);
			service.notification.sound = Uri.parse("android.resource://"
					+ service.getPackageName() + "/" + R.raw.update);
			service.notification.setLatestEventInfo(service, service.appName,
					"下载成功，点击安装", service.pendingIntent);
			service.notificationManager.notify(service.notificationId,
					service.notification);
			service.stopSelf();
			break;
		case 2:
			service.notification.setLatestEventInfo(service, service.appName,
					"下载失败", service.pendingIntent);
			service.notificationManager.notify(service.notificationId,
					service.notification);
			service.stopSelf();
			break;
		default:
			service.stopSelf();
		}
	}
}
