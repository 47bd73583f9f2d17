/*
 * user is never null after onCreate, because a new User is created when none is saved; nextIntent
 * is not set in this class.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dradevik.market.R;
import com.dradevik.market.bean.User;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;

/** Launcher: shows the splash, then SplashNavigator opens LoginPage or HomeActivity. */
public class SplashPage extends BaseActivity {

	User user;
	Intent nextIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_page);
		user = AppData.instance.getCurrentUser();
		if (user == null) {
			user = new User();
		}
		// The Handler binds to the main looper of this thread, so the navigator runs on the UI
		// thread 1500 ms after create.
		new Handler().postDelayed(new SplashNavigator(this), 1500);
	}
}
