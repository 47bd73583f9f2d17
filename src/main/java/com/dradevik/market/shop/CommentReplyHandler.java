/*
 * Reports a successful reply to the caller's Handler as empty message 547; only retCode 0 posts
 * anything, so other codes and a null response leave the handler without a message.
 */
package com.dradevik.market.shop;

import android.os.Handler;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;

/**
 * Handles the API response for replying to a comment.
 *
 * Processes the server response after submitting a reply and
 * notifies the provided Handler upon success.
 */
class CommentReplyHandler implements ResultCallback {
    final CommentManager owner;
    int code;
    private final Handler handler;

    CommentReplyHandler(CommentManager owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
        code = 7;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response != null) {
            // Records the last server code; it stays 7 when the response is null.
            code = response.retCode;
            switch (code) {
                case 0:
                    handler.sendEmptyMessage(547);
                    break;
                default:
                    break;
            }
        }
    }
}
