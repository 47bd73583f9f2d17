/*
 * Downloads an app update named by the start intent and shows its progress in a custom
 * notification. onStartCommand fixes the file name, picks storage, builds the notification and
 * then starts DownloadTask, whose worker thread calls download. UpdateHandler later reads the same
 * package-private fields (saveFile, apkFileName, notification, pendingIntent) on the main thread
 * to post the result. Those fields are the only link between the three classes, so the set-up
 * order in onStartCommand matters.
 */
package com.dradevik.market.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.dradevik.market.R;
import com.dradevik.market.api.ApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class UpdateService extends Service
{
    private String downloadVersion;
	String downloadUrl;
    String apkFileName;
    
    File saveFile;
    /**
     * 是否在外部存储
     */
    boolean onExternalStorage;
    
    // 通知栏
    NotificationManager notificationManager;
    Notification notification;
    private RemoteViews remoteViews;
    PendingIntent pendingIntent;
    /**
     * Progress, success and failure all post under this one ID, so each post replaces the previous
     * one instead of stacking.
     */
    int notificationId = 5;
    String appName = "示例商店";
    
    @Override
    public IBinder onBind(Intent arg0){
        return null;
    }
    
    /**
     * Uses external storage when it is mounted, creating an appName folder there. Otherwise
     * saveFile points at the APK path inside the app's files directory, which is why apkFileName
     * must be set first.
     */
    private void prepareSaveFile()
    {
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		saveFile = new File(Environment.getExternalStorageDirectory() + File.separator + appName);
    		onExternalStorage = true;
    		if (!saveFile.exists()) {
    			saveFile.mkdirs();
    		}
    	} else {
    		saveFile = new File(getFilesDir().getAbsolutePath() + File.separator + apkFileName);
    		onExternalStorage = false;
    	}
    }
    
    @SuppressLint("WorldReadableFiles")
    public long download(String url, String path) {
    	URL myFileUrl = null;
    	long downStatus = 0;
    	int progress = 0;
    	int bytesRead = 0;
    	int max = 0;
    	byte[] buffer = new byte[8192];
    	int bufferCount = 0;
    	FileOutputStream fos = null;
    	InputStream is = null;
    	HttpURLConnection urlConn = null;
    	try {
    		myFileUrl = new URL(ApiClient.serverUrl(url));
    		urlConn = (HttpURLConnection)myFileUrl.openConnection();     
    		urlConn.setConnectTimeout(30*1000);
    		urlConn.setReadTimeout(30*1000);
    		max = urlConn.getContentLength();
    		is = urlConn.getInputStream();
    		if (onExternalStorage) {
    			fos = new FileOutputStream(path, false);
    		} else {
    			// Internal storage ignores path and writes through openFileOutput under
    			// apkFileName, which lands in getFilesDir and so matches saveFile.
    			fos = openFileOutput(apkFileName, MODE_WORLD_READABLE);
    		}
    		while ((bytesRead = is.read(buffer)) != -1) {
    			fos.write(buffer, 0, bytesRead);
    			bufferCount += bytesRead;
    			// Progress moves in steps of 5 and trails the real percentage by 5. With max 1000,
    			// the first read sets it to 5; at 100 bytes, 100*100/1000-5 = 5 >= 5, so it
    			// becomes 10. It moves at most one step per read, which keeps notification updates
    			// few.
    			if(progress == 0 || (bufferCount*100/max - 5) >= progress){
    				progress += 5;
    				remoteViews.setTextViewText(R.id.show_status_tv, progress + "%");
    		    	remoteViews.setProgressBar(R.id.update_progress, 100, progress, false);  
    		    	notificationManager.notify(notificationId, notification);
    			}
    	    }  
    		urlConn.disconnect();
    	    // Reached only when the stream ended normally; an empty body still yields 0 and is
    	    // reported as failure.
    	    downStatus = bufferCount;
    	} catch (MalformedURLException e) {
    		e.printStackTrace();
    	} catch (FileNotFoundException e) {
    		e.printStackTrace();
    	} catch (SocketTimeoutException e) {
    	    e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	} finally {
    		try {
    			if (is != null) {
    				is.close();
    			}
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		try {
    			if (fos != null) { 
    				fos.close();
    			}
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    	
    	return downStatus;
	}
    
    public void showDownloadNotification()
	{
    	remoteViews = new RemoteViews(getPackageName(), R.layout.update_notification);
		notificationManager = (NotificationManager) this
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.app_icon;
		notification.tickerText = "开始下载";
    	remoteViews.setTextViewText(R.id.show_status_tv, "0%");
    	remoteViews.setProgressBar(R.id.update_progress, 100, 0, false); 
    	notification.contentView = remoteViews;
    	Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(getApplicationContext(),
				0, intent, PendingIntent.FLAG_ONE_SHOT);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notificationId, notification);
	}
    
    @SuppressLint("HandlerLeak")
	public void startDownload()
	{
		UpdateHandler handler = new UpdateHandler(this);
		new Thread(new DownloadTask(this, handler)).start();
	}
    
    @Override  
    public int onStartCommand(Intent intent, int flags, int startId) {  
    	downloadUrl = intent.getStringExtra("down_url");
    	downloadVersion = intent.getStringExtra("down_version");
    	
    	apkFileName = "dd_shop" + downloadVersion + ".apk";
    	prepareSaveFile();
    	showDownloadNotification();
    	startDownload();
    	return START_REDELIVER_INTENT;
    }
}
