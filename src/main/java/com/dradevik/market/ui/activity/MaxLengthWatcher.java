/*
 * Caps an EditText at maxLength characters and keeps the page's length counter in step.
 * onTextChanged cuts overlong text and restores the cursor, and afterTextChanged shows the clamped
 * length.
 */
package com.dradevik.market.ui.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dradevik.market.util.AppLog;

class MaxLengthWatcher implements TextWatcher {
	final SettingRestaurantInfoPage page;
	private int maxLength;
	private EditText editText;

	public MaxLengthWatcher(SettingRestaurantInfoPage page, int maxLength, EditText editText) {
		this.page = page;
		this.maxLength = maxLength;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable edt) {
		AppLog.info(edt.length() + "");
		// Clamps the shown count to the range 0 to maxLength; with maxLength 100 and 120
		// characters it shows 100.
		if (edt.length() >= maxLength) {
			page.updateCountText(page.lengthCountText, maxLength);
		} else if (edt.length() <= 0) {
			page.updateCountText(page.lengthCountText, 0);
		} else {
			page.updateCountText(page.lengthCountText, edt.length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		Editable editable = editText.getText();
		int len = editable.length();

		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// 截取新字符串
			String newStr = str.substring(0, maxLength);
			// setText fires this watcher again, and the shorter text then fails the length check,
			// which ends the re-entry.
			editText.setText(newStr);
			editable = editText.getText();

			// 新字符串的长度
			int newLen = editable.length();
			// 旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			// 设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);

		}
	}
}
