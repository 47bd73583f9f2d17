/*
 * Builds the two comment requests and hands each to the shared ApiClient with a callback that
 * reports through the caller's Handler. Loading goes through ShopApi; replying assembles its URL
 * by hand from the user's sid, encrypted password, the ids and the reply text, then appends the
 * encoded mobile last. Both methods return before any result is posted.
 */
package com.dradevik.market.shop;

import android.content.Context;
import android.os.Handler;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.EncryptUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

import java.util.HashMap;

/**
 * Manages operations related to comments: loading comments and replying to a comment.
 */
public class CommentManager {

    /**
     * Loads comments with pagination.
     *
     * @param ctx      context (not used)
     * @param handler  Handler to receive results
     * @param pageSize number of items per page
     * @param pageNo   page number to load
     * @param user     current user
     */
    public void loadComments(Context ctx, Handler handler, int pageSize, int pageNo, User user) {
        final ApiRequest api = ShopApi.getComments(user, pageSize, pageNo);
        final String url = api.toUrl();
        AppLog.info("获取评论列表URL:" + url);
        // CommentLoadHandler posts 545 with the list, or 548 on any failure, to the given handler.
        ApiClient.getInstance().request(url, new CommentLoadHandler(this, handler));
    }

    /**
     * Replies to a comment.
     *
     * @param handler Handler to receive results
     * @param orderId order ID related to the comment
     * @param productId product ID associated with the comment
     * @param parentCommentId comment ID, sent only when orderId and productId add up to zero or less
     * @param reply reply content
     * @param user current user
     */
    public void replyComment(Handler handler, String orderId, String productId,
                           String parentCommentId, String reply, User user) {
        try {
            final int sid = user.sid;
            final String mobile = StringUtils.reverseAndEncodeString(user.mobile);
            final String pwd = EncryptUtils.encrypt(user.pwd);
            
            final String baseURL = "http://service.example/shopserv/reply";
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("sid", sid + "");
            params.put("p", pwd);
            params.put("oid", orderId);
            params.put("pid", productId);
            // A null or non-numeric orderId or productId throws here; the catch logs it and no
            // request is sent.
            if (Integer.valueOf(orderId).intValue() + Integer.valueOf(productId).intValue() <= 0) {
                params.put("comment_id", parentCommentId);
            }
            params.put("reply", reply);
            
            // The encoded mobile is added after the built query string with its own "&" rather
            // than through params.
            final String qStr = StringUtils.buildQueryString(params);
            final StringBuilder sb = new StringBuilder(baseURL);
            sb.append(qStr);
            sb.append("&");
            sb.append("m=");
            sb.append(mobile);
            final String URL = sb.toString();
            AppLog.info("回复评论url：" + URL);
            ApiClient.getInstance().request(URL, new CommentReplyHandler(this, handler));
        } catch (Exception ex) {
            // Any exception, including one from a null user, is logged and swallowed, so the
            // caller's handler receives nothing.
            ErrorLog.logException(ex);
        }
    }
}
