/*
 * Base for fragment-hosting activities that mirrors BaseActivity: it drops the title bar and keeps
 * the activity in AppData's registry from onCreate to onDestroy.
 */
package com.dradevik.market.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

public class BaseFragmentActivity extends FragmentActivity {
	@SuppressWarnings("unchecked")
	protected final <T> T findView(int resId) {
		return (T) findViewById(resId);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppData.addActivity(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		AppData.removeActivity(this);
	}

	/**
	 * Unlike BaseActivity's version, an INVISIBLE layout is not made GONE here, and
	 * setVisibleLayout only brings back GONE layouts.
	 */
	public void setGoneLayout(View layout) {
		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		}
	}

	public void setVisibleLayout(View layout) {
		if (layout.getVisibility() == View.GONE) {
			layout.setVisibility(View.VISIBLE);
		}
	}
}
