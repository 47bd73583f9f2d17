/*
 * Callback for the app upgrade flow: onCancel when Back dismisses the dialog, and onUpdateResult
 * with code, message and update info.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.UpdateBean;

public interface UpdateListener {
    public void onCancel();

    public void onUpdateResult(int code, String msg, UpdateBean info);
}
