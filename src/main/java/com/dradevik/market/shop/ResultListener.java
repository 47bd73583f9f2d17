/*
 * Callback that receives a numeric result code and a message for one operation.
 */
package com.dradevik.market.shop;

public interface ResultListener {
    public void onResult(int code, String msg);
}
