/*
 * Ties the wheel layout to focus: gaining focus shows the wheel and hides the soft keyboard, and
 * losing focus hides the wheel again.
 */
package com.dradevik.market.ui.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RequestJoinFocusListener implements View.OnFocusChangeListener {
    final RequestJoinPage requestJoinPage;

    RequestJoinFocusListener(final RequestJoinPage page) {
        this.requestJoinPage = page;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The input method service is fetched through the page's system services under the
        // input_method name.
        InputMethodManager inputManager = (InputMethodManager) this.requestJoinPage.getSystemService("input_method");
        // The wheel is shown only when it is GONE, so an INVISIBLE wheel stays hidden when focus
        // arrives.
        if (hasFocus) {
            if (this.requestJoinPage.wheelLayout.getVisibility() == View.GONE) {
                this.requestJoinPage.wheelLayout.setVisibility(View.VISIBLE);
                // The keyboard is hidden only when the wheel was gone before this focus.
                inputManager.hideSoftInputFromWindow(this.requestJoinPage.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (this.requestJoinPage.wheelLayout.getVisibility() == View.VISIBLE) {
            this.requestJoinPage.wheelLayout.setVisibility(View.GONE);
        }

    }
}
