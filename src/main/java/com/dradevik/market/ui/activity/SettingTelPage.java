/*
 * Editor for up to two order phone numbers that are stored as one semicolon-separated string. The
 * old value from the intent is split to fill the two boxes, and getTelInput joins the filled boxes
 * back for TelSaveClickListener.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.util.StringUtils;

/**
 * 订餐电话设置
 */
public class SettingTelPage extends BaseActivity {

	View telLayout;
	String originalTel;
	private EditText telOne;
	private EditText telTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_tel_page);
		telLayout = findView(R.id.ll_tel_root);
		telOne = findView(R.id.et_tel_one);
		telTwo = findView(R.id.et_tel_two);
		originalTel = getIntent().getStringExtra("old_tel");
		if (!StringUtils.isNullOrEmpty(originalTel)) {
			// "111;222;" splits into "111" and "222" because split drops the trailing empty piece;
			// any third number is not shown.
			String[] tels = originalTel.split(";");
			telOne.setText(tels[0]);
			if (tels.length > 1)
				telTwo.setText(tels[1]);
		}
		findViewById(R.id.btn_tel_submit).setOnClickListener(new TelSaveClickListener(this));
	}

	/**
	 * 每个号码后跟一个分号
	 */
	String getTelInput() {
		StringBuilder tel = new StringBuilder();
		for (EditText edit : new EditText[] { telOne, telTwo }) {
			// Empty boxes are skipped, so with only the second box filled the result is "222;".
			if (!StringUtils.isNullOrEmpty(readText(edit)))
				tel.append(readText(edit)).append(";");
		}
		return tel.toString();
	}

	public void back(View v) {
		hideKeyboard(this);
		finish();
	}
}
