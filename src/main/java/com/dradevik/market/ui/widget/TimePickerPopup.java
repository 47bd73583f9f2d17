/*
 * A full-width focusable popup with two 24-hour TimePickers for the start and end of a range. The
 * constructor fills the pickers from a range string. Submit sends the picked range to an
 * OnSingleSelectListener as "HH:mm-HH:mm" and closes the popup; Cancel only closes it.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.dradevik.market.R;

import java.util.Locale;

/** Picks a business-hours range "HH:mm-HH:mm" with a start and an end time. */
public class TimePickerPopup extends PopupWindow implements View.OnClickListener {

	private final TimePicker startPicker;
	private final TimePicker endPicker;
	private OnSingleSelectListener listener;

	public TimePickerPopup(Context context, String range) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.time_picker_pop, null);
		startPicker = (TimePicker) contentView.findViewById(R.id.tp_time_start);
		endPicker = (TimePicker) contentView.findViewById(R.id.tp_time_end);
		startPicker.setIs24HourView(true);
		endPicker.setIs24HourView(true);
		contentView.findViewById(R.id.time_pop_cancel).setOnClickListener(this);
		contentView.findViewById(R.id.time_pop_submit).setOnClickListener(this);
		setSelectedText(range);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// The background is set along with focusable so the popup draws on the app's background
		// colour.
		setBackgroundDrawable(context.getResources().getDrawable(R.color.bg_color));
	}

	/** Shows the given range; any other text leaves the pickers as they are. */
	public void setSelectedText(String range) {
		// Example: "9:05-18:30" splits on ':' and '-' into 9, 05, 18 and 30. The pattern checks
		// only the number of digits, so the values reach the pickers as given.
		if (range != null && range.matches("\\d{1,2}:\\d{2}-\\d{1,2}:\\d{2}")) {
			String[] parts = range.split("[:-]");
			startPicker.setCurrentHour(Integer.valueOf(parts[0]));
			startPicker.setCurrentMinute(Integer.valueOf(parts[1]));
			endPicker.setCurrentHour(Integer.valueOf(parts[2]));
			endPicker.setCurrentMinute(Integer.valueOf(parts[3]));
		}
	}

	public void setListener(OnSingleSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.time_pop_submit && listener != null) {
			// Locale.US keeps the digits ASCII, and %02d pads each field, so 9:05 becomes "09:05".
			// The start and end are sent as picked, in either order.
			listener.onSelected(String.format(Locale.US, "%02d:%02d-%02d:%02d", startPicker.getCurrentHour(),
					startPicker.getCurrentMinute(), endPicker.getCurrentHour(), endPicker.getCurrentMinute()));
		}
		// Every click, on Cancel or Submit, closes the popup.
		dismiss();
	}
}
