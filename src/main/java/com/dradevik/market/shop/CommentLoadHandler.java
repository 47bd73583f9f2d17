/*
 * Parses a page of comments and posts the outcome to an Android Handler rather than a listener
 * interface. On code 0 it sends message 545 carrying the list in the Bundle under "list" and the
 * server's total in arg1; any other code, a null response or a parsing error sends the empty
 * message 548.
 */
package com.dradevik.market.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.CommentInfoBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles API response for loading comments with pagination.
 *
 * Parses the JSON response, extracts comment list and total count,
 * and notifies the provided Handler with the result or error.
 */
class CommentLoadHandler implements ResultCallback {
    final CommentManager owner;
    int code;
    private final Handler handler;

    CommentLoadHandler(CommentManager owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
        code = 7;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response != null) {
            code = response.retCode;
            switch (code) {
                case 0:
                    try {
                        JSONObject json = response.json;
                        // optInt yields 0 when "total" is missing, so an absent count arrives as
                        // zero.
                        int total = json.optInt("total");
                        String commentsStr = json.optString("comments");
                        List<CommentInfoBean> comments = (List<CommentInfoBean>) JsonUtils.fromJsonToList(commentsStr, new CommentListType(this).getType());
                        // Copied into an ArrayList because putParcelableArrayList takes only that
                        // type; if the parser returns null this throws and ends in message 548.
                        ArrayList<CommentInfoBean> list = new ArrayList<CommentInfoBean>(comments);
                        Message msg = handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putParcelableArrayList("list", list);
                        msg.setData(data);
                        msg.arg1 = total;
                        msg.what = 545;
                        // sendToTarget delivers to the handler that obtained the message, so the
                        // result is handled on that Handler's thread.
                        msg.sendToTarget();
                    } catch (Exception ex) {
                        ErrorLog.logException(ex);
                        handler.sendEmptyMessage(548);
                    }
                    break;
                case 2:
                default:
                    handler.sendEmptyMessage(548);
                    break;
            }
        } else {
            handler.sendEmptyMessage(548);
        }
    }
}
