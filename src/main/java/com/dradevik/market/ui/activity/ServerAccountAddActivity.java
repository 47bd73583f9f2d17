/*
 * Collects a phone number, a name and an optional short number for a new delivery staff account,
 * and checks each field against its pattern, giving invalid fields a red-bordered background. It
 * also rejects a phone number already held by any account in the list the caller passes under
 * "shop_server_bean_list". When everything passes, it builds a ShopServerBean, returns it to the
 * caller under "shop_server_bean" with RESULT_OK, and finishes.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dradevik.market.R;
import com.dradevik.market.bean.ShopServerBean;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.RegexUtils;
import com.dradevik.market.util.StringUtils;

import java.util.List;

/**
 * 添加送餐员帐号
 */
public class ServerAccountAddActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * A "1" followed by exactly ten digits, so eleven digits in all; a number starting with any
	 * other digit, or ten digits long, fails.
	 */
	private static final String TEL_REGEX = "^(1)\\d{10}$";// 手机号正则表达式
	/**
	 * Four to eleven digits: "123" fails and "1234" passes.
	 */
	private static final String SHORTNUM_REGEX = "^\\d{4,11}$";// 短号正则表达式
	private static final String NAME_REGEX = "[一-龥_a-zA-Z0-9]+$";// 昵称正则表达式
	
	private EditText telInput;
	private EditText shortNumInput;
	private EditText nameInput;
	private Button submitButton;
	private LinearLayout telLayout;
	private LinearLayout nameLayout;
	private LinearLayout shortNumLayout;
	/**
	 * Existing accounts from the caller, used only for the duplicate-phone check; null when the
	 * extra is absent.
	 */
	private List<ShopServerBean> shopServerList;

	private void initViews() {
		telInput = findView(R.id.et_account_add_tel);
		nameInput = findView(R.id.et_account_add_name);
		submitButton = findView(R.id.btn_submit);
		shortNumInput = findView(R.id.et_account_add_short_num);
		telLayout = findView(R.id.ll_account_add_tel);
		nameLayout = findView(R.id.ll_account_add_name);
		shortNumLayout = findView(R.id.ll_account_add_shot_num);
		submitButton.setOnClickListener(this);
		shopServerList = getIntent()
				.getParcelableArrayListExtra("shop_server_bean_list");
	}

	/**
	 * The short-number field is optional: empty text returns true and leaves its background
	 * unchanged. For every other match or mismatch the background is reset to gray or red, so a
	 * field fixed on a later submit loses its red border.
	 */
	private boolean validateInput(String text, String regex, View v) {
		boolean valid = true;
		if (shortNumLayout == v) {
			if (StringUtils.isNullOrEmpty(text))
				return valid;
			if (RegexUtils.matchesPattern(text, regex)) {
				v.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
				valid = true;
			} else {
				v.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				valid = false;
			}
		} else {
			if (RegexUtils.matchesPattern(text, regex)) {
				v.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
				valid = true;
			} else {
				v.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				valid = false;
			}
		}
		return valid;
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// All three fields are validated before deciding, so one tap highlights every bad
			// field, not just the first.
			int invalidCount = 0;
			hideKeyboard(this);
			String tel = readText(telInput);
			String name = readText(nameInput);
			String shortNum = readText(shortNumInput);
			if (!validateInput(name, NAME_REGEX, nameLayout)) {
				invalidCount++;
			}
			if (!validateInput(shortNum, SHORTNUM_REGEX, shortNumLayout)) {
				invalidCount++;
			}
			if (!validateInput(tel, TEL_REGEX, telLayout)) {
				invalidCount++;
			}
			if (invalidCount == 0) {
				if (shopServerList != null && !shopServerList.isEmpty()) {
					// The number is compared for exact string equality. On a match the screen
					// stays open with the phone field marked red and no result set.
					for (ShopServerBean bean : shopServerList) {
						if (!StringUtils.isNullOrEmpty(bean.mobile)
								&& bean.mobile.equals(tel)) {
							AndroidUtils.showToast(this, "当前号码已经被绑定");
							telLayout
									.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
							return;
						}
					}
				}
				ShopServerBean shopServerBean = new ShopServerBean();
				shopServerBean.login = 0; 
				shopServerBean.mobile = tel;
				shopServerBean.name = name;
				shopServerBean.mod = 0;
				shopServerBean.shortNum = shortNum;
				// mod starts at 0. The manager screen sets it to 1 itself if its edit mode is on
				// when the add succeeds.
				shopServerBean.startCount = 1;

				// The extra key must match what ServerAccountManagerActivity reads in
				// onActivityResult.
				Intent i = new Intent();
				i.putExtra("shop_server_bean", shopServerBean);
				setResult(Activity.RESULT_OK, i);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_server_account_add);
		initViews();
	}
}
