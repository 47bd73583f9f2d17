/*
 * Callback with one no-argument method, perform, that runs some action.
 */
package com.dradevik.market.ui.activity;

public abstract interface ActionCallback {
    void perform();
}
