/*
 * Handler that finishes the join page on any message and ignores the message's what and data.
 */
package com.dradevik.market.ui.activity;

import android.os.Handler;
import android.os.Message;

class RequestJoinHandler extends Handler {
    final RequestJoinPage requestJoinPage;

    RequestJoinHandler(final RequestJoinPage page) {
        this.requestJoinPage = page;
    }

    @Override
    public void handleMessage(Message message) {
        this.requestJoinPage.finish();
    }
}
