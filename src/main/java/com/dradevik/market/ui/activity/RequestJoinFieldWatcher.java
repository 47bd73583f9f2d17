/*
 * Length watcher for one form field: it paints the field red when its trimmed text is empty and
 * restores the raw background otherwise.
 */
package com.dradevik.market.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.dradevik.market.ui.widget.OnLengthChangedListener;
import com.dradevik.market.util.AppLog;

class RequestJoinFieldWatcher implements OnLengthChangedListener {
    private final EditText editText;
    final RequestJoinPage requestJoinPage;
    RequestJoinFieldWatcher(final RequestJoinPage page, EditText editText) {
        this.requestJoinPage = page;
        this.editText = editText;
    }

    @Override
    public void onLengthChanged(Editable editable, int length) {
        AppLog.info(editable.length() + "");
        // Reads the watched field rather than the editable and trims it, so a field holding only
        // three spaces counts as empty and turns red.
        if (TextUtils.isEmpty(this.editText.getText().toString().trim())) {
            this.requestJoinPage.applyBgColor(this.editText, RequestJoinPage.BGColor.RED);
        } else {
            this.requestJoinPage.applyBgColor(this.editText, RequestJoinPage.BGColor.RAW);
        }

    }
}
