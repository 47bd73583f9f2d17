/*
 * Broadcast receiver that hides or shows the home activity's radio group, depending on which of
 * two action strings arrives: one closes it and one opens it.
 */
package com.dradevik.market.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class HomeOptionButtonReceiver extends BroadcastReceiver {

	final HomeActivity homeActivity;
	
	public HomeOptionButtonReceiver(HomeActivity act){
		homeActivity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.dradevik.market.ui.activity.home.closed_option_bitton")){
			// Visibility only moves from VISIBLE to GONE and back, so both actions leave an
			// INVISIBLE group as it is.
			if(homeActivity.radioGroup.getVisibility() == View.VISIBLE)
				homeActivity.radioGroup.setVisibility(View.GONE);
		}else if(intent.getAction().equals("com.dradevik.market.ui.activity.home.open_option_bitton")){
			if(homeActivity.radioGroup.getVisibility() == View.GONE)
				homeActivity.radioGroup.setVisibility(View.VISIBLE);
		}
	}

}
