/*
 * Lets the user pick a send distance from a fixed list and returns it to the calling screen.
 * onCreate binds the views, shows the incoming "old_send_dist" value, then wires clicks. Tapping
 * the row opens a bottom popup that lists the string-array items. Submit compares the shown text
 * against the old value as a string and checks it is non-empty and not "0". Only then does it set
 * RESULT_OK with "new_send_dist" and finish. The popup is dismissed on back, on the back key and
 * on destroy.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.SingleSelectPopup;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

/**
 * 设置发送距离
 */
public class SettingDistancePage extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rootLayout;
	TextView distanceText;
	private Button submitButton;

	private String[] distanceItems;
	private SingleSelectPopup distanceDialog;

	/**
	 * Distance received from the caller. Its string form, such as "1.5" for 1.5f or "0.0" for 0f,
	 * is used both to preselect a popup item and to detect an unchanged submit.
	 */
	private float oldDistance;

	private void initViews() {
		rootLayout = (RelativeLayout) findView(R.id.rl_distance_root);
		distanceText = (TextView) findView(R.id.tv_distance_dist);
		submitButton = (Button) findView(R.id.btn_distance_submit);
	}

	/**
	 * 重设表单项
	 * 
	 * @param distText
	 */
	private boolean checkDistance(String distText) {
		// Returns true when the text is empty or exactly "0", and marks the row red in that case;
		// any other text restores the gray border. Example: "0" gives true, but "0.0" gives false.
		boolean isError = false;
		if (!StringUtils.isNullOrEmpty(distText) && !distText.equals("0")) {
			rootLayout
					.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
		} else {
			rootLayout
					.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			isError = true;
		}
		return isError;
	}

	/**
	 * 检查item中是否含有result
	 * 
	 * @param items
	 * @param result
	 * @return
	 */
	private boolean containsItem(String[] items, String result) {
		// Checks each entry for exact string equality. The entries are not null-checked, so the
		// array must hold no null items.
		boolean isContain = false;
		if (items != null) {
			int len = items.length;
			for (int i = 0; i < len; i++) {
				String item = items[i];
				if (item.equals(result)) {
					isContain = true;
					break;
				}
			}
		}
		return isContain;
	}

	/**
	 * 加载默认数据
	 */
	private void loadData() {
		distanceItems = this.getResources().getStringArray(
				R.array.setting_distance_items);

		// A missing extra reads as 0f, and so does any value at or below zero; both show the
		// literal "0". That value then fails checkDistance on submit.
		oldDistance = this.getIntent().getFloatExtra("old_send_dist", 0f);
		if (oldDistance > 0f) {
			distanceText.setText(oldDistance + "");
		} else {
			distanceText.setText("0");
		}
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {
		rootLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void showDistanceDialog() {
		// The popup is built once and then reused. A tap while it is already showing does nothing.
		if (distanceDialog == null || !distanceDialog.isShowing()) {

			if (distanceDialog == null) {
				// The old value is preselected only when its float string matches an item exactly.
				// Example: 2f becomes "2.0", which would not match an item "2", so the selection
				// falls back to "1.2".
				if (!StringUtils.isNullOrEmpty(oldDistance + "")
						&& containsItem(distanceItems, oldDistance + "")) {
					distanceDialog = new SingleSelectPopup(this,
							distanceItems, oldDistance + "", "");
				} else {
					distanceDialog = new SingleSelectPopup(this,
							distanceItems, "1.2", "");
				}
			}

			distanceDialog.showAtLocation(
					(View) this.findViewById(R.id.setting_distance_root),
					Gravity.BOTTOM, 0, 0);

			// A new listener object is attached on each show and replaces the one set before.
			distanceDialog.setSelectListener(new DistanceListener(this));
		}
	}

	/**
	 * 隐藏距离选择弹窗
	 */
	private void dismissDialog() {
		if (distanceDialog != null && distanceDialog.isShowing()) {
			distanceDialog.dismiss();
		}
	}

	public void back(View view) {
		dismissDialog();
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_distance_root:
			showDistanceDialog();
			break;
		case R.id.btn_distance_submit:
			String newDistance = this.readText(distanceText);
			// This is a string comparison against the float's string form. Example: old 0f gives
			// "0.0", while the shown "0" differs, so control falls through to checkDistance. That
			// check rejects "0", so the red border still appears.
			if (newDistance.equals(oldDistance + "")) {
				AndroidUtils.showToast(this, "");
				rootLayout
						.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			} else {
				rootLayout
						.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
				// The gray border set just above is overwritten with red if checkDistance rejects
				// the text.
				boolean isError = checkDistance(newDistance);
				if (!isError) {
					Intent intent = new Intent();
					try {
						intent.putExtra("new_send_dist",
								Float.parseFloat(newDistance));
					} catch (NumberFormatException e) {
						ErrorLog.logException(e);
						AndroidUtils.showToast(this, "");
					}
					this.setResult(RESULT_OK, intent);
					this.finish();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting_distance_page);
		initViews();
		loadData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a popup that is still showing, so its window does not outlive the activity.
		dismissDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			dismissDialog();
		}
		return super.onKeyDown(keyCode, event);
	}

}
