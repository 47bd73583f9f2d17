/*
 * Result callbacks for the three headline-ad actions; code 0 means success.
 */
package com.dradevik.market.shop;

public interface AdSimpleView {
    public void onOfflineResult(int code, String msg);

    public void onPostResult(int code, String msg, int type);

    public void onLoadResult(int code, String msg, String content, int type);
}
