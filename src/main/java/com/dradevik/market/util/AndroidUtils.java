/*
 * Groups static Android helpers: version lookups through the package manager of the
 * AppData.instance singleton, a dialog builder that picks a theme by API level, a single reused
 * Toast, a running-service check and a text dump of Build fields. The version getters catch any
 * failure and return their initial value, and showToast keeps the first Toast it creates for every
 * later call.
 */
package com.dradevik.market.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.Toast;

import com.dradevik.market.ui.AppData;

import java.lang.reflect.Field;
import java.util.List;

public class AndroidUtils {
	
	/**
	 * Reads versionCode for this app's own package through AppData.instance, so no Context
	 * argument is needed; returns 0 if the lookup throws.
	 */
	public static int getAppVersionCode()
	{
		int nResult=0;
		PackageInfo info;
		try {
			info = AppData.instance.getPackageManager().getPackageInfo(AppData.instance.getPackageName(), 0);
			nResult=info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nResult;
	}
	
	@SuppressLint("NewApi") public static  AlertDialog.Builder createAlertDialogBuilder(Context context)
	{
		// The two-argument Builder constructor with a theme exists only from Honeycomb on, so
		// older releases use the default constructor.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			return new AlertDialog.Builder(context);
		else
			return new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
	}
	
	/**
	 * Shared across all calls, so a new message replaces the text of the one on screen instead of
	 * queuing behind it; the context of the first call is kept by this Toast.
	 */
	private static Toast toast;
	public static void showToast (Context context, int id)
	{
		showToast(context, context.getString(id));
	}
	
	public static void showToast (Context context, String message)
	{
		if (toast == null)
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setText(message);
		toast.show();
	}
	
	public static String getAppVersionName()
	{
		String strResult="";
		PackageInfo info;
		try {
			// On any exception the initial value set above is returned unchanged.
			info = AppData.instance.getPackageManager().getPackageInfo(AppData.instance.getPackageName(), 0);
			strResult=info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResult;
	}
	
	//判断服务是否开启
	public static boolean isServiceRunning(Context context,String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services are fetched, so a target service beyond that count is
		// reported as not running.
		List<ActivityManager.RunningServiceInfo> serviceList 
		= activityManager.getRunningServices(30);
		for (int i=0; i<serviceList.size(); i++) {
			// The comparison is an exact match on the fully qualified class name.
			if (serviceList.get(i).service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
	
	public static String getDeviceInfo()
	{
		StringBuffer sb = new StringBuffer();
		try {
			// Walks every declared field of Build, writing one name=value line each; any
			// exception, such as a null value reaching toString, ends the walk and the text built
			// so far is returned.
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				String value = field.get(null).toString();
				sb.append(name + "=" + value);
				sb.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
