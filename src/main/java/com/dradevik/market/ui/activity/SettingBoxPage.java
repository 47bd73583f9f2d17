/*
 * Lets the user choose a value from the setting_box_items array and hand it back to the caller.
 * The "old_lp" float extra seeds the displayed value, and a SingleSelectPopup is created on the
 * first tap and reused afterwards. Submit parses the selection and, unless it equals the old
 * value, returns it as "new_lp" with RESULT_OK. The popup is dismissed on back, on finish and on
 * destroy.
 */
package com.dradevik.market.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.OnViewClickListener;
import com.dradevik.market.ui.widget.SelectViewRelativeLayout;
import com.dradevik.market.ui.widget.SingleSelectPopup;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

public class SettingBoxPage extends BaseActivity implements OnClickListener, OnViewClickListener{

	private SelectViewRelativeLayout boxLayout;
	private String[] boxItems;
	private Button submitButton;
	private SingleSelectPopup boxPopup;
	/**
	 * Holds -1 when the caller passed no "old_lp" extra.
	 */
	private float originalLp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_box_page);
		initViews();
		loadOldValue();
		bindListeners();
	}

	private void initViews() {
		boxLayout = (SelectViewRelativeLayout) findView(R.id.layout_box);
        boxLayout.setup("", "", "", false);
		submitButton = (Button) findView(R.id.btn_box_submit);
	}

	private void loadOldValue() {
		boxItems = getResources().getStringArray(R.array.setting_box_items);
		Intent it = getIntent();
		originalLp = it.getFloatExtra("old_lp", -1);
		// Any value above -1 is shown; 0.5 keeps its fraction, while others are truncated to an
		// int, e.g. 2.7 shows "2".
		if (originalLp > -1) {
			if(originalLp != 0.5f){
				boxLayout.setContentText(String.valueOf((int)originalLp));
			}else {
				boxLayout.setContentText(String.valueOf(originalLp));
			}
		}else {
			boxLayout.setContentText("");
		}
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
		//加载弹窗监听
		boxLayout.setOnSelectContentListener(this);
	}

	@Override
	public void onViewClick(View v) {
		//显示弹框
		 showBoxPopup(boxPopup, null, boxLayout);
	}
	private void showBoxPopup(final SingleSelectPopup boxPopup, String text, final SelectViewRelativeLayout boxLayout) {
		// Does nothing while the popup is already showing, so repeated taps cannot stack popups.
		if(boxPopup == null || !boxPopup.isShowing()){
			// With no text given, the first array item is preselected.
			if(StringUtils.isNullOrEmpty(text)){
				text = boxItems[0];
			}
			SingleSelectPopup popup = boxPopup;
			if(boxPopup == null){
				popup = new SingleSelectPopup(SettingBoxPage.this, boxItems, text, "");
				// The parameter shadows the field, so the new popup is stored explicitly for reuse
				// on later taps.
				this.boxPopup = popup;
			}
			popup.showAtLocation((View) findViewById(R.id.setting_box_root), Gravity.BOTTOM, 0, 0);//第一个参数随便取一个此页面找得到的View
			// A new selection listener is set on every show, writing the chosen item into
			// boxLayout.
			popup.setSelectListener(new SettingBoxSelectListener (SettingBoxPage.this, boxLayout));
		}
	}

	public void back(View v) {
		dismissPopup();
		finish();
	}
	private void dismissPopup() {
		if (boxPopup != null && boxPopup.isShowing()) {
			boxPopup.dismiss();
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the popup from outliving the activity's window.
		dismissPopup();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The popup is closed first and the event still goes to super for normal back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN){
			dismissPopup();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_box_submit) {
			// If parsing throws, the exception is logged and newValue stays 0.
			float newValue = 0;
			try {
				//提交box
				String value = String.format("", Float.parseFloat(boxLayout.getSelcetedText()));
				newValue = Float.parseFloat(value);
			} catch (NumberFormatException e) {
				ErrorLog.logException(e);
			}
			// An unchanged value gets a red border and returns nothing; any other value restores
			// the gray border and finishes with the result.
			if (newValue == originalLp) {
				//警告
				AndroidUtils.showToast(this, "");
				boxLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			} else {
				boxLayout.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
				//返回值
				Intent it = new Intent();
				it.putExtra("new_lp", newValue);
				setResult(RESULT_OK, it);
				finish();
			}
		}
	}

}
