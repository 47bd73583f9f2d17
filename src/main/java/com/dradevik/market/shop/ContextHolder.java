/*
 * Holds the Android Context given at construction, for subclasses to read through getContext.
 */
package com.dradevik.market.shop;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context c) {
	this.context = c;
    }

    public Context getContext() {
	return context;
    }
}
