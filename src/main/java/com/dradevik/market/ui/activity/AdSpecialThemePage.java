/*
 * Lets the user pick an ad theme from the list that AdDataLoader.loadThemes returns, or type one
 * limited to 40 bytes. The chosen text goes back to the caller with RESULT_OK under
 * "ad_theme_name"; AdSpecialAddPage starts this page with request code 3 and reads that key. Typed
 * text is checked against a character whitelist before it is returned.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.adapter.AdThemeListAdapter;
import com.dradevik.market.data.cache.ad.AdDataLoader;
import com.dradevik.market.bean.AdThemeBean;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.ByteLengthLimitWatcher;
import com.dradevik.market.ui.widget.ScrollListView;
import com.dradevik.market.util.RegexUtils;
import com.dradevik.market.util.StringUtils;
import com.dradevik.market.util.AndroidUtils;

import java.util.ArrayList;

public class AdSpecialThemePage extends BaseActivity implements
		View.OnClickListener {
	private ScrollListView listView;
	private Button confirmButton;
	private EditText themeEdit;
	TextView countView;
	private AdDataLoader themeLoader;
	private ArrayList<AdThemeBean> themes;
	AdThemeListAdapter themeAdapter;
	private void initViews() {
		confirmButton = (Button) findView(R.id.btn_special_theme_true);
		listView = (ScrollListView) findView(R.id.lv_special_theme_list);
		themeEdit = (EditText) findView(R.id.et_special_theme_etContent);
		countView = (TextView) findView(R.id.tv_special_theme_contentCount);
	}

	void updateCount(TextView contentCountView, int count) {
		contentCountView.setText(String.format(getString(R.string.tv_special_theme_count), count));
	}
	
	/**
	 * Sets the result and then finishes, so the caller's onActivityResult receives the theme.
	 */
	void returnResult(String adTheme){
		Intent intent = new Intent();
		intent.putExtra("ad_theme_name", adTheme);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void initData() {
		updateCount(countView, 0);
		themeLoader = new AdDataLoader(this);
		themes = themeLoader.loadThemes();
		themeAdapter = new AdThemeListAdapter();
		themeAdapter.addItems(themes, false);
		listView.setAdapter(themeAdapter);
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		// Caps the typed theme at 40 bytes; the watcher reports to AdSpecialThemeTextWatcher.
		ByteLengthLimitWatcher watcher = new ByteLengthLimitWatcher(40, themeEdit);
		themeEdit.addTextChangedListener(watcher);
		watcher.setListener(new AdSpecialThemeTextWatcher(this, watcher));
		listView.setOnItemClickListener(new AdSpecialThemeItemClickListener(this));
	}
	
	public void back(View v) {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_special_theme_true) {
			// The text is trimmed first, so an input of only spaces counts as empty and is
			// rejected.
			String theme = themeEdit.getText().toString().trim();
			// Same character set as the ad content in AdSpecialAddPage, less the whitespace.
			if(!StringUtils.isNullOrEmpty(theme) && RegexUtils.matchesPattern(theme,
					"^[`\u00b7~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01//@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\ufe4f\u4e00-\u9fa5_a-zA-Z0-9]+$")){
				// Resets the border to gray before returning, clearing any red error border from
				// an earlier rejected attempt.
				themeEdit.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
				returnResult(theme);
			}else {
				// On an empty or disallowed theme the page stays open with a red border so the
				// user can correct it.
				AndroidUtils.showToast(this, "请输入正确的格式");
				themeEdit.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			}
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_special_add_theme_page);
		initViews();	//初始化控件
		initData();		//初始化变量
		bindListeners();//加载监听器
	}
	
}
