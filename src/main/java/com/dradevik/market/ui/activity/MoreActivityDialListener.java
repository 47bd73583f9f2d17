/*
 * Dialog item handler that opens the phone dialer with the number at the tapped index of the given
 * array.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dradevik.market.util.AppLog;

class MoreActivityDialListener implements DialogInterface.OnClickListener {
    private final String[] phones;
    final MoreActivity moreActivity;
    MoreActivityDialListener(final MoreActivity activity, String[] phones) {
        this.moreActivity = activity;
        this.phones = phones;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The loop acts only on the index equal to which, so a which outside the array bounds
        // matches nothing and does nothing.
        for (int index = 0; index < this.phones.length; ++index) {
            if (which == index) {
                String phone = this.phones[index];
                // Empty or null entries are skipped, so no dialer opens for them.
                if (!TextUtils.isEmpty(phone)) {
                    AppLog.debugWithTag("BaseActivity", "拨打客服电话：" + phone);
                    Uri uri = Uri.parse("tel:" + phone);
                    // The DIAL action opens the dialer with the tel: URI filled in and does not
                    // place the call.
                    Intent intent = new Intent("android.intent.action.DIAL", uri);
                    this.moreActivity.startActivity(intent);
                }
            }
        }

    }
}
