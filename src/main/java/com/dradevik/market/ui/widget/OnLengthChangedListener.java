/*
 * Receives the edited text and its limit; ByteLengthLimitWatcher calls it after each change.
 */
package com.dradevik.market.ui.widget;

import android.text.Editable;

public interface OnLengthChangedListener
{
	
	public void onLengthChanged(Editable s, int maxLength);
	
}
