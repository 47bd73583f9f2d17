/*
 * Clears the red warning on the restaurant name field once text is entered.
 */
package com.dradevik.market.ui.activity;

import android.text.Editable;

import com.dradevik.market.ui.widget.OnLengthChangedListener;

class RequestJoinTextWatcher implements OnLengthChangedListener {
    final RequestJoinPage requestJoinPage;

    RequestJoinTextWatcher(final RequestJoinPage page) {
        this.requestJoinPage = page;
    }

    @Override
    public void onLengthChanged(Editable editable, int length) {
        // Emptying the field does not turn it red here; only a length above zero resets the
        // background to raw.
        if (editable.length() > 0) {
            this.requestJoinPage.applyBgColor(this.requestJoinPage.restaurantName, RequestJoinPage.BGColor.RAW);
        }

    }
}
