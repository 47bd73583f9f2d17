/*
 * Edits a minimum amount as free decimal text and returns it to the caller. loadData wires the
 * submit button and a decimal input watcher, then shows the incoming "old_min_p" through a format
 * string and puts the cursor at the end. Submit parses the text as a float, stopping with a toast
 * if it is not a number. It rejects a value equal to the old one and otherwise returns it as
 * "new_min_p" with RESULT_OK.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.DecimalInputWatcher;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;

/**
 * 设置最低金额
 */
public class SettingMinMoneyPage extends BaseActivity implements View.OnClickListener {

	private Button submitButton;
	private EditText moneyInput;
	private LinearLayout rootLayout;

	/**
	 * The value -1f stands for a missing extra. Any value above it, including 0, is shown as
	 * received.
	 */
	private float oldMinMoney;

	private void initViews() {
		submitButton = (Button) findView(R.id.btn_minmoney_submit);
		moneyInput = (EditText) findView(R.id.et_minmoney_content);
		rootLayout = (LinearLayout) findView(R.id.ll_minmoney_root);
	}

	private void loadData() {
		submitButton.setOnClickListener(this);
		// The watcher is added before setText, so the formatted initial value also passes through
		// it.
		moneyInput.addTextChangedListener(new DecimalInputWatcher(moneyInput));

		// A missing extra leaves -1f, and the field then shows the format applied to 0f.
		oldMinMoney = this.getIntent().getFloatExtra("old_min_p", -1f);
		if (oldMinMoney > -1f) {
			moneyInput.setText(String.format(
					this.getString(R.string.setting_item_minMoney_tips),
					oldMinMoney));
		} else {
			moneyInput.setText(String.format(
					this.getString(R.string.setting_item_minMoney_tips), 0f));
		}

		// 设置光标位置
		Selection.setSelection(moneyInput.getText(), moneyInput.getText()
				.length());
	}

	public void back(View view) {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		float newMinMoney;
		try {
			// readText is assumed to return the field's current text. Any unparseable text ends
			// the click here without changing the border.
			newMinMoney = Float.parseFloat(this.readText(moneyInput));
		} catch (NumberFormatException e) {
			ErrorLog.logException(e);
			AndroidUtils.showToast(this, "请输入一个数字（可包含小数）");
			return;
		}
		// The comparison uses exact float equality with the old value. The -1f guard keeps the
		// missing-value marker from ever counting as unchanged.
		if (newMinMoney != -1f && newMinMoney == oldMinMoney) {
			AndroidUtils.showToast(this, "");
			rootLayout
					.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
		} else {
			rootLayout
					.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
			Intent intent = new Intent();
			intent.putExtra("new_min_p", newMinMoney);
			this.setResult(RESULT_OK, intent);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting_minmoney_page);
		initViews();
		loadData();
	}

}
