/*
 * Fragment helpers for logging out through the host activity and for switching views between
 * visible and gone; logout needs the fragment to be attached.
 */
package com.dradevik.market.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradevik.market.ui.activity.LoginPage;

public class BaseFragment extends Fragment {
	/**
	 * Only VISIBLE turns into GONE here, and showView only turns GONE back into VISIBLE; an
	 * INVISIBLE view is left alone by both.
	 */
	public void hideView(View view) {
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
		}
	}
	
	public void logout() {
		AppData.instance.clearUserData();
		Intent i = new Intent(getActivity(), LoginPage.class);
		getActivity().startActivity(i);
		getActivity().finish();
	}

	public void showView(View view) {
		if (view.getVisibility() == View.GONE) {
			view.setVisibility(View.VISIBLE);
		}
	}
}
