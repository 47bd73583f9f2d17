/*
 * Checks the server for a newer app version and shows an upgrade prompt. checkUpdate builds the
 * request from the current version and mobile, and UpdateCheckCallback handles the reply.
 * showUpgradeDialog builds a modal alert and hands its buttons and key handling to listener
 * objects, each of which holds this instance.
 */
package com.dradevik.market.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;

public class AppUpgrade extends ContextHolder {

	UpdateListener listener = null;

	/**
	 * The context must implement UpdateListener, or this cast throws ClassCastException.
	 */
	public AppUpgrade(Context context) {
		super(context);
		listener= (UpdateListener) context;
	}

	/**
	 * Logs the full request URL, then sends it. The response goes to UpdateCheckCallback, which
	 * also receives the current version.
	 */
	public void checkUpdate(String currentVersion, String mobile) {
		ApiRequest apiRequest = ShopApi.checkUpdate(currentVersion, mobile);
		AppLog.info("APP升级URL：" + apiRequest.toUrl());
		ApiClient apiClient = new ApiClient(0);
		ResultCallback callback = new UpdateCheckCallback(this, currentVersion);
		apiClient.request(apiRequest.toUrl(), callback);
	}

	public void showUpgradeDialog(String msg, final String url, String version) {
		// Semicolons in the server text become line breaks, so "a;b" shows as two lines. A null
		// msg throws NullPointerException here.
		String message = msg.replaceAll(";", "\n");
		AlertDialog.Builder dialog = AndroidUtils.createAlertDialogBuilder(getContext());
		dialog.setTitle("升级提示");
		dialog.setMessage(message);
		dialog.setNegativeButton("下次再说", new DismissDialogListener(this));
		dialog.setPositiveButton("升级", new UpgradeClickListener(this, url, version));
		AlertDialog alertDialog = dialog.create();
		// shown as a system alert so it can appear outside an activity
		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// Tapping outside does not close the dialog. The user has to answer through the buttons or
		// the key handling in DialogKeyListener.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setOnKeyListener(new DialogKeyListener(this));
		alertDialog.show();
	}



}
