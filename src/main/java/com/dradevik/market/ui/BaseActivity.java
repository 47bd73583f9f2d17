/*
 * Base for plain activities: it registers each instance with AppData for the global exit and
 * removes the title bar. It also offers small helpers for reading and validating text fields,
 * hiding the keyboard, taking focus, switching visibility and logging out.
 */
package com.dradevik.market.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.util.StringUtils;
import com.dradevik.market.ui.activity.LoginPage;

public class BaseActivity extends Activity {
	public String readText(TextView view) {
		return view.getText().toString().trim();
	}
	
	public void hideKeyboard(Activity activity) {
		// peekDecorView returns null before the window's views exist, in which case there is no
		// keyboard to hide.
		final View v = activity.getWindow().peekDecorView();
		if (v != null) {
		    InputMethodManager imm = (InputMethodManager) activity
		            .getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public boolean validateTextView(TextView textEdit, View rect) {
		String val = readText(textEdit);
		return applyErrorBackground(val, rect);
	}

	/**
	 * Returns true when val is null or empty and paints rect with the red error border; otherwise
	 * it restores the gray border and returns false.
	 */
	public boolean applyErrorBackground(String val, View rect) {
		boolean isError = false;
		if (StringUtils.isNullOrEmpty(val)) {
			rect.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			isError = true;
		} else {
			rect.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
		}

		return isError;
	}

	/**
	 * Clears the stored session, opens LoginPage and finishes this screen.
	 */
	public void logout() {
		AppData.instance.clearUserData();
		Intent i = new Intent(this, LoginPage.class);
		startActivity(i);
		finish();
	}
	
	@SuppressWarnings("unchecked")
	protected final <T> T findView(int resId) {
		return (T) findViewById(resId);
	}
	
	public void getViewFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before setContentView, since requestWindowFeature
		// has to come before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppData.addActivity(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		AppData.removeActivity(this);
	}

	public void setGoneLayout(View layout) {
		if (layout.getVisibility() != View.GONE) {
			layout.setVisibility(View.GONE);
		}
	}

	public void setInVisibleLayout(View layout) {
		if (layout.getVisibility() != View.INVISIBLE) {
			layout.setVisibility(View.INVISIBLE);
		}
	}

	public void setVisibleLayout(View layout) {
		if (layout.getVisibility() != View.VISIBLE) {
			layout.setVisibility(View.VISIBLE);
		}
	}

}
