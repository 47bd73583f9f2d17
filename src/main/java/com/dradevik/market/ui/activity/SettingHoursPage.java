/*
 * Edits up to three opening-hours strings and returns them joined by semicolons. loadData splits
 * the incoming "old_op_time" into three slots and fills three selectable rows. It also builds one
 * time-picker popup per row. bindListeners then wires rows, switches, pickers and submit, so the
 * switch state set during loading fires no change callbacks. Turning a switch off disables its row
 * and clears its text. Submit joins the non-empty rows, rejects an empty or unchanged result, and
 * otherwise returns it as "new_op_time".
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.MySwitch;
import com.dradevik.market.ui.widget.OnViewClickListener;
import com.dradevik.market.ui.widget.SelectViewRelativeLayout;
import com.dradevik.market.ui.widget.TimePickerPopup;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StringUtils;

/**
 * 营业时间设置
 */
public class SettingHoursPage extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, OnViewClickListener {

	private MySwitch switchOne;
	private MySwitch switchTwo;
	private MySwitch switchThree;

	SelectViewRelativeLayout layoutOne;
	SelectViewRelativeLayout layoutTwo;
	SelectViewRelativeLayout layoutThree;

	private Button submitButton;

	private TimePickerPopup dialogOne;
	private TimePickerPopup dialogTwo;
	private TimePickerPopup dialogThree;

	/**
	 * Incoming value with one trailing semicolon removed. Submit compares the new joined string
	 * against it to detect no change.
	 */
	private String oldOpTime;
	private String timeOne = "";
	private String timeTwo = "";
	private String timeThree = "";

	/**
	 * Set when a switch is turned off, and passed to showPicker along with the slot's time.
	 */
	private boolean clearedOne;
	private boolean clearedTwo;
	private boolean clearedThree;

	private void initViews() {
		layoutOne = (SelectViewRelativeLayout) findView(R.id.layout_hours_select_one);
		layoutTwo = (SelectViewRelativeLayout) findView(R.id.layout_hours_select_two);
		layoutThree = (SelectViewRelativeLayout) findView(R.id.layout_hours_select_three);

		switchOne = (MySwitch) findView(R.id.switch_hours_select_one);
		switchTwo = (MySwitch) findView(R.id.switch_hours_select_two);
		switchThree = (MySwitch) findView(R.id.switch_hours_select_three);

		submitButton = (Button) findView(R.id.btn_hours_submit);
	}

	/**
	 * Empty text is skipped, so the row keeps the empty content given by setup.
	 */
	private void setLayoutText(SelectViewRelativeLayout layout, String text) {
		if (!StringUtils.isNullOrEmpty(text)) {
			layout.setContentText(text);
		}
	}

	/**
	 * Disabling also wipes the row's text. getSelcetedText then returns nothing for that slot,
	 * which is how a switched-off slot drops out of the submitted string.
	 */
	private void setLayoutEnabled(SelectViewRelativeLayout layout, boolean flag) {
		if (!flag) {
			layout.setEnabled(false);
			layout.setClickable(false);
			layout.setContentText("");
			layout.setBackgroundResource(R.drawable.layout_no_stroke_bg_eee);
		} else {
			layout.setEnabled(true);
			layout.setClickable(true);
			layout.setBackgroundResource(R.drawable.layout_selector);
		}
	}

	private void showPicker(TimePickerPopup picker, String time,
			SelectViewRelativeLayout layout, boolean isCleared) {
		// The picker is seeded from the row's current text rather than the loaded time, so later
		// edits and clears carry over. It opens only when not already showing.
		if (picker == null || !picker.isShowing()) {
			if (layout != null) {
				picker.setSelectedText(layout.getSelcetedText());
				picker.showAtLocation(
						(View) this.findViewById(R.id.setting_hours_root),
						Gravity.BOTTOM, 0, 0);
			}
		}
	}

	private void loadData() {
		layoutOne.setup("", "", null, true);
		layoutTwo.setup("", "", null, true);
		layoutThree.setup("", "", null, true);

		// Expected form is "A;B;C", with a trailing semicolon tolerated. Example: "A;B;" is
		// trimmed to "A;B" and split, giving timeOne "A" and timeTwo "B", while timeThree stays
		// "".
		oldOpTime = this.getIntent().getStringExtra("old_op_time");
		if (!StringUtils.isNullOrEmpty(oldOpTime)) {
			if (oldOpTime.endsWith(";")) {
				oldOpTime = oldOpTime.substring(0, oldOpTime.length() - 1);
			}
			if (oldOpTime.contains(";")) {
				// Reading args[1] needs at least two parts after the split. Example: "A;" is
				// trimmed to "A" earlier and takes the single-value branch instead.
				String[] args = oldOpTime.split(";");
				timeOne = args[0];
				timeTwo = args[1];
				if (args.length > 2) {
					timeThree = args[2];
				}
			} else {
				timeOne = oldOpTime;
			}
		}
		// Only the third switch depends on loaded data. The first two keep their layout state.
		if (StringUtils.isNullOrEmpty(timeThree)) {
			switchThree.setChecked(false);
			// The thumb is set by hand here because the change listener is not yet bound, so
			// onCheckedChanged does not run for this setChecked.
			switchThree.setThumbResource(R.drawable.switch_thumb_close);
			setLayoutEnabled(layoutThree, false);
		} else {
			switchThree.setChecked(true);
			setLayoutEnabled(layoutThree, true);
		}
		setLayoutText(layoutOne, timeOne);
		setLayoutText(layoutTwo, timeTwo);
		setLayoutText(layoutThree, timeThree);

		// Each picker starts with its slot's loaded time. The third picker's HoursEndListener is
		// replaced by HoursNoteListener in bindListeners, which runs after this.
		dialogOne = new TimePickerPopup(this, timeOne);
		dialogTwo = new TimePickerPopup(this, timeTwo);
		dialogThree = new TimePickerPopup(this, timeThree);
		dialogThree.setListener(new HoursEndListener(this));
	}

	private void bindListeners() {
		layoutOne.setOnSelectContentListener(this);
		layoutTwo.setOnSelectContentListener(this);
		layoutThree.setOnSelectContentListener(this);

		// switch状态改变会触发控件内容改变
		switchOne.setOnCheckedChangeListener(this);
		switchTwo.setOnCheckedChangeListener(this);
		switchThree.setOnCheckedChangeListener(this);

		dialogOne.setListener(new HoursStartListener(this));
		dialogTwo.setListener(new HoursRangeListener(this));
		// This setListener runs after loadData, so it is the listener the third picker keeps.
		dialogThree.setListener(new HoursNoteListener(this));

		submitButton.setOnClickListener(this);
	}

	/**
	 * 隐藏时间选择弹窗
	 */
	private void dismissDialogs() {
		if (dialogOne != null && dialogOne.isShowing()) {
			dialogOne.dismiss();
		}
		if (dialogTwo != null && dialogTwo.isShowing()) {
			dialogTwo.dismiss();
		}
		if (dialogThree != null && dialogThree.isShowing()) {
			dialogThree.dismiss();
		}
	}

	public void back(View view) {
		dismissDialogs();
		this.finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every switch shares this callback. The thumb image follows the state, and the id picks
		// which row and picker to update.
		if (!isChecked) {
			((MySwitch) buttonView).setThumbResource(R.drawable.switch_thumb_close);
		} else {
			((MySwitch) buttonView).setThumbResource(R.drawable.switch_thumb_open);
		}
		switch (buttonView.getId()) {
		case R.id.switch_hours_select_one:
			setLayoutEnabled(layoutOne, isChecked);
			// Switching off clears both the row text (through setLayoutEnabled) and the picker's
			// selection, so reopening after re-enabling starts empty.
			if (!isChecked) {
				clearedOne = true;
				dialogOne.setSelectedText("");
			}
			break;
		case R.id.switch_hours_select_two:
			setLayoutEnabled(layoutTwo, isChecked);
			if (!isChecked) {
				clearedTwo = true;
				dialogTwo.setSelectedText("");
			}
			break;
		case R.id.switch_hours_select_three:
			setLayoutEnabled(layoutThree, isChecked);
			if (!isChecked) {
				clearedThree = true;
				dialogThree.setSelectedText("");
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_hours_submit:
			String first = layoutOne.getSelcetedText();
			String second = layoutTwo.getSelcetedText();
			String third = layoutThree.getSelcetedText();

			// Each non-empty row is appended with a separator, and the single trailing one is then
			// removed. Example: "A", "", "C" gives "A;C", and "A", "B", "" gives "A;B".
			StringBuilder newTime = new StringBuilder();
			if (!StringUtils.isNullOrEmpty(first)) {
				newTime.append(first);
				newTime.append(";");
			}
			if (!StringUtils.isNullOrEmpty(second)) {
				newTime.append(second);
				newTime.append(";");
			}
			if (!StringUtils.isNullOrEmpty(third)) {
				newTime.append(third);
			}
			String result = newTime.toString();
			if (result.endsWith(";")) {
				result = result.substring(0, result.length() - 1);
			}
			// Nothing selected: the first switch is turned back on and its row is marked red.
			// Because the listener is bound, setChecked(true) enables the row through
			// onCheckedChanged before the red background is applied.
			if (StringUtils.isNullOrEmpty(result)) {
				if (!switchOne.isChecked()) {
					switchOne.setChecked(true);
				}
				layoutOne
						.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				AndroidUtils.showToast(this, "内容为空，至少设置一个营业时间");
			} else if (result.equals(oldOpTime)) {
				if (!switchOne.isChecked()) {
					switchOne.setChecked(true);
				}
				if (!switchTwo.isChecked()) {
					switchTwo.setChecked(true);
				}
				if (!switchThree.isChecked()) {
					switchThree.setChecked(true);
				}
				layoutOne
						.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				layoutTwo
						.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				layoutThree
						.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				AndroidUtils.showToast(this, "");
			} else {
				Intent intent = new Intent();
				intent.putExtra("new_op_time", result); // 格式：以分号分隔
				this.setResult(RESULT_OK, intent);
				this.finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting_hours_page);
		initViews();
		// loadData must run before bindListeners, which sets listeners on the pickers loadData
		// creates.
		loadData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissDialogs();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			dismissDialogs();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewClick(View view) {
		// The rows report taps through OnViewClickListener rather than onClick, which only handles
		// the submit button.
		switch (view.getId()) {
		case R.id.layout_hours_select_one:
			showPicker(dialogOne, timeOne, layoutOne, clearedOne);
			break;
		case R.id.layout_hours_select_two:
			showPicker(dialogTwo, timeTwo, layoutTwo, clearedTwo);
			break;
		case R.id.layout_hours_select_three:
			showPicker(dialogThree, timeThree, layoutThree, clearedThree);
			break;
		}
	}

}
