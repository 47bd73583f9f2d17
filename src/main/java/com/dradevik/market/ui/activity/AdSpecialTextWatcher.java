/*
 * Length listener for the ad content field: each change pushes the supplied byte-length watcher's
 * current byte count, not the character count, into the page's content counter view and logs it.
 */
package com.dradevik.market.ui.activity;

import android.text.Editable;

import com.dradevik.market.ui.widget.ByteLengthLimitWatcher;
import com.dradevik.market.ui.widget.OnLengthChangedListener;
import com.dradevik.market.util.AppLog;

class AdSpecialTextWatcher implements OnLengthChangedListener {

	final AdSpecialAddPage page;
	private final ByteLengthLimitWatcher counter;

	AdSpecialTextWatcher(AdSpecialAddPage page,
			ByteLengthLimitWatcher counter) {
		this.page = page;
		this.counter = counter;
	}

	@Override
	public void onLengthChanged(Editable s, int maxLength) {
		page.updateCount(page.contentCountView, counter.byteCount);
		AppLog.info("当前文字长度" + counter.byteCount);
	}
}
