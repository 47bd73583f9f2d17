/*
 * Counts down 60 seconds in one-second ticks on a TextView, showing the remaining seconds while
 * the view is disabled, then restores the text, enabled state and background captured at
 * construction.
 */
package com.dradevik.market.util;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dradevik.market.R;

public class AuthCodeTimer extends CountDownTimer {
	private TextView textView;
	private String originalText;
	private Drawable background = null; 
	
	public AuthCodeTimer(TextView textView) {
		super(60 * 1000, 1000);
		this.textView = textView;
		this.originalText = this.textView.getText().toString();
		this.background = this.textView.getBackground();
	}
	
	/**
	 * onFinish also calls this, so calling it early stops the countdown with the same restore.
	 */
	public void close() {
		this.cancel();
		textView.setText(originalText);
		textView.setEnabled(true);
		if(this.background != null) {
			textView.setBackgroundDrawable(this.background);
		}
	}

	@Override
	public void onFinish() {
		this.close();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setEnabled(false);
		// Integer division truncates, so 59400 ms left shows 59.
		textView.setText(millisUntilFinished / 1000 + "");
		textView.setBackgroundResource(R.drawable.btn_get_auth_code_editable_bg);
	}

}
