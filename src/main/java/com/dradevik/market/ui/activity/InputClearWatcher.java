/*
 * TextWatcher for a LoginPage input that sets its clear button's visibility after each edit.
 */
package com.dradevik.market.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Shows the clear button while the input has text and hides it when empty. */
class InputClearWatcher implements TextWatcher {

	final LoginPage loginPage;
	final EditText input;
	final Button clearButton;

	InputClearWatcher(LoginPage page, EditText input, Button clearButton) {
		this.loginPage = page;
		this.input = input;
		this.clearButton = clearButton;
	}

	/**
	 * Only the after-change hook is needed, so the other two are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as it
		// appears and disappears.
		clearButton.setVisibility(TextUtils.isEmpty(input.getText()) ? View.INVISIBLE : View.VISIBLE);
	}
}
