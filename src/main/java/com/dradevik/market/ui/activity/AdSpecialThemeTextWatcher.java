package com.dradevik.market.ui.activity;

import android.text.Editable;

import com.dradevik.market.ui.widget.ByteLengthLimitWatcher;
import com.dradevik.market.ui.widget.OnLengthChangedListener;
import com.dradevik.market.util.AppLog;

class AdSpecialThemeTextWatcher implements OnLengthChangedListener {

	final AdSpecialThemePage page;
	
	private final ByteLengthLimitWatcher textLengthHolder;

	AdSpecialThemeTextWatcher(AdSpecialThemePage page, ByteLengthLimitWatcher textLengthHolder) {
		super();
		this.page = page;
		this.textLengthHolder = textLengthHolder;
	}

	/**
	 * Shows the byte count kept by the limit watcher, not a character count; the maxLength argument is
	 * unused here.
	 */
	@Override
	public void onLengthChanged(Editable seq, int maxLength) {
		page.updateCount(page.countView, textLengthHolder.byteCount);
		AppLog.info("当前主题文字长度" + textLengthHolder.byteCount);
	}
}
