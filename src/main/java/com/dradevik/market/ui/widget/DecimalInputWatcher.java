/*
 * Watches an EditText and, after each change, deletes at most one character when the text breaks
 * its two-decimal input rule.
 */
package com.dradevik.market.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** 两位小数 输入限制 */
public class DecimalInputWatcher implements TextWatcher {

	private EditText editText;

	public DecimalInputWatcher(EditText edittext) {
		this.editText = edittext;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 输入框输入数字类型控制，只能输入小数点2位(注此方法尽在单个字符输入时不出问题，但手机复制一串字符串时无法控制)
	 * 
	 * */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int posDot = -1;

		Editable editable = editText.getText();
		String string = editable.toString();
		
		posDot = string.indexOf(".");

		// With no dot, or a dot in first place, a two-character text starting with "0" loses that
		// zero, so "05" becomes "5". A longer text loses its third character, so "123" becomes
		// "12".
		if (posDot <= 0) {

			if (string.length() <= 2) {
				if (string.length() == 2 && string.startsWith("0")) {
					editable.delete(0, 1);
				}
			} else {
				editable.delete(2, 3);
			}

			return;
		}

		// A third digit after the dot is deleted: "1.234" has three digits after index 1, so index
		// 4 goes and "1.23" is left.
		if (string.length() - posDot - 1 > 2) {
			editable.delete(posDot + 3, posDot + 4);
		}

	}
}
