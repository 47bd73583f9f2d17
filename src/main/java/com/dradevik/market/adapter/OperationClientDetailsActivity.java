/*
 * Activity that only runs the base onCreate and closes itself through back, a View-taking handler
 * of the shape an XML onClick attribute uses.
 */
package com.dradevik.market.adapter;

import android.os.Bundle;
import android.view.View;

import com.dradevik.market.ui.BaseActivity;

public class OperationClientDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void back(View view) {
		this.finish();
	}

}
