/*
 * Checks under Robolectric that confirming a TimePickerPopup built from a time range passes the
 * listener the same range, with hours and minutes written as two digits.
 */
package com.dradevik.market.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dradevik.market.R;
import com.dradevik.market.ui.widget.TimePickerPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimePickerPopupTest {
	@Test
	public void confirmReportsTheShownRangeAsHoursAndMinutes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TimePickerPopup popup = new TimePickerPopup(activity, "9:05-21:30");
		// A one-element array holds the listener's text, because a lambda can only capture
		// effectively final locals.
		String[] picked = new String[1];
		popup.setListener(text -> picked[0] = text);
		popup.getContentView().findViewById(R.id.time_pop_submit).performClick();
		// The single-digit hour 9 comes back padded as 09, while 21:30 is unchanged.
		assertEquals("09:05-21:30", picked[0]);
	}
}
