/*
 * Callback for an operation that ends with a numeric code and a message.
 */
package com.dradevik.market.shop;

public interface StatusListener {
    public void onResult(int code, String msg);
}
