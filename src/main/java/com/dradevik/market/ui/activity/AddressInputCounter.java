/*
 * Length listener for the address field: on each change it shows the byte count from the supplied
 * byte-length watcher as a count out of 60, such as 12/60.
 */
package com.dradevik.market.ui.activity;

import android.text.Editable;

import com.dradevik.market.ui.widget.ByteLengthLimitWatcher;
import com.dradevik.market.ui.widget.OnLengthChangedListener;

class AddressInputCounter implements OnLengthChangedListener {

	final SettingAddressPage page;
	private final ByteLengthLimitWatcher counter;

	AddressInputCounter(SettingAddressPage page,
			ByteLengthLimitWatcher counter) {
		this.page = page;
		this.counter = counter;
	}

	@Override
	public void onLengthChanged(Editable s, int maxLength) {
		page.sizeView.setText(counter.byteCount + "/60");
	}
}
