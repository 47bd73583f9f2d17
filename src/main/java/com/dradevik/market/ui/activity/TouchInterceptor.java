/*
 * Lets a caller decide whether a given touch event is intercepted.
 */
package com.dradevik.market.ui.activity;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean intercept(MotionEvent event);
}
