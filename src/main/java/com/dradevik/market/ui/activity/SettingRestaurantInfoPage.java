/*
 * Editor for the restaurant introduction: the old memo from the intent fills the text box, a
 * MaxLengthWatcher is attached with MAX_LENGTH, and a counter shows the length against that limit;
 * saving is left to InfoSaveClickListener.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;

/**
 * 餐厅介绍设置
 */
public class SettingRestaurantInfoPage extends BaseActivity {

	private static final int MAX_LENGTH = 100;

	EditText infoEdit;
	String originalText;
	TextView lengthCountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_restaurant_info_page);
		infoEdit = findView(R.id.et_info_content);
		lengthCountText = findView(R.id.tv_info_count);
		originalText = getIntent().getStringExtra("old_memo");
		// The watcher is attached before setText, so the loaded memo also passes through it.
		infoEdit.addTextChangedListener(new MaxLengthWatcher(this, MAX_LENGTH, infoEdit));
		infoEdit.setText(originalText);
		// The counter starts from the loaded text, e.g. a 12-character memo shows "12/100", and a
		// missing old_memo leaves the box empty and shows "0/100".
		updateCountText(lengthCountText, infoEdit.length());
		findViewById(R.id.btn_info_submit).setOnClickListener(new InfoSaveClickListener(this));
	}

	void updateCountText(TextView countText, int length) {
		countText.setText(length + "/" + MAX_LENGTH);
	}

	public void back(View v) {
		// The keyboard is hidden before finishing so it does not stay open over the previous
		// screen.
		hideKeyboard(this);
		finish();
	}
}
