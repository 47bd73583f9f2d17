/*
 * Shows the about screen, with buttons to dial support, write an email, open the share page and
 * check for updates. checkUpdate checks a few conditions, shows a loading dialog and posts
 * MoreAboutUpdateCheckRunnable one second later. The AppUpgrade set up in onCreate reports back
 * through onUpdateResult, which closes the dialog and either shows a message or offers the upgrade
 * dialog.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.dradevik.market.R;
import com.dradevik.market.bean.UpdateBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.AppUpgrade;
import com.dradevik.market.shop.UpdateListener;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui2.LoadingDialog;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.NetworkUtils;
import com.dradevik.market.util.StringUtils;

public class MoreAboutPage extends BaseActivity implements UpdateListener{

	private Button callButton,emailButton;
	AppUpgrade updatePresenter;
	/**
	 * Created in onCreate, before any button can call checkUpdate, which shows it.
	 */
	private LoadingDialog loadingDialog = null;
	
	public void back(View v){
		finish();
	}
	
	public void callESQTel(View v){
		// The number dialed is whatever text the call button shows. Nothing happens if it is
		// empty.
		String tel = callButton.getText().toString();
		if(!TextUtils.isEmpty(tel)){
			Log.i(BaseActivity.class.getSimpleName(), "拨打客服电话："+tel);
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call
			// itself.
			Uri uri = Uri.parse("tel:"+tel);
			Intent intent = new Intent(Intent.ACTION_DIAL,uri);
			startActivity(intent);
		}
	}
	
	public void postEmail(View v){
		String emailReceiver = emailButton.getText().toString();
		// EXTRA_EMAIL takes a string array, so the one address is wrapped in an array.
		String[] emailReceivers = new String[]{emailReceiver};
		
		String emailSubject = "合作咨询";
		String[]  emailSubjects = new String[]{emailSubject};
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_EMAIL,emailReceivers);
		intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		intent.putExtra(Intent.EXTRA_TEXT, "请求合作");
		// A chooser lets the user pick which app sends the email.
		startActivity(Intent.createChooser(intent, "post emali"));
	}
	public void shareApp(View v) {
		Intent intent = new Intent(this, MoreShareAppPage.class);
		this.startActivity(intent);
	}
	
	public void checkUpdate(View v) {
		// No new check runs while the update download service is running.
		if (AndroidUtils.isServiceRunning(this, "com.dradevik.market.service.UpdateService")) {
			AndroidUtils.showToast(this, "新版本已经在下载了");
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(this)) {
			AndroidUtils.showToast(this, "网络异常，请检查网络！");
			return;
		}
		String versionName = AndroidUtils.getAppVersionName();
		User user = AppData.instance.getCurrentUser();
		// An empty mobile is sent when no user is signed in.
		String mobile = "";
		if (user != null) {
			mobile = user.mobile;
		}
		// A missing version name or "0" shows the up-to-date message without asking the server.
		if (!StringUtils.isNullOrEmpty(versionName) && !"0".equals(versionName)) {
			loadingDialog.show();
			View view = getWindow().getDecorView();
			// Posted on the decor view so it runs on the UI thread one second after the dialog
			// appears.
			Runnable runnable = new MoreAboutUpdateCheckRunnable(this, versionName, mobile);
			view.postDelayed(runnable, 1000);
		} else {
			AndroidUtils.showToast(this, "当前已是最新版本");
		}
	}
	
	private void initViews(){
		callButton = (Button) findView(R.id.more_about_callPhone);
		emailButton = (Button) findView(R.id.more_about_postEmail);
		
	}
	/**
	 * override
	 */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.more_about_page);
		
		loadingDialog = new LoadingDialog(this);
		// Created with this activity as the listener that onUpdateResult is called on.
		updatePresenter = new AppUpgrade(this);
		initViews();
	}

	@Override
	public void onUpdateResult(int code, String msg, UpdateBean updateBean) {
		if (loadingDialog != null)
			loadingDialog.dismiss();
		// Codes 1 to 7 are errors and show the given message. Zero or below with an UpdateBean
		// offers the upgrade.
		if (code > 0 && code <= 7) {
			AndroidUtils.showToast(this, msg);
		} else if (code <= 0 && updateBean != null) {
			//提示用户是否要下载更新
			updatePresenter.showUpgradeDialog(updateBean.memo, updateBean.url, updateBean.new_ver);
		} else {
			// Also reached for codes above 7 and for zero or below with no UpdateBean.
			AndroidUtils.showToast(this, "当前已是最新版本");
		}
	}

	@Override
	public void onCancel() {
		
	}
}
