/*
 * Static page that only shows the more_share_app_page layout; back takes the View parameter that a
 * layout onClick handler needs and just finishes the activity.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;

/**
 * Share page opened from MoreAboutPage.
 */
public class MoreShareAppPage extends BaseActivity {

	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_share_app_page);
	}
}
