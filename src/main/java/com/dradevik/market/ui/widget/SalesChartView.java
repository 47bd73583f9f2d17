/*
 * setData stores the page's days and maximum and redraws; onDraw splits the width into equal
 * columns and keeps 1.5 text heights at the bottom for dates and the same above the tallest bar
 * for its figure.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.bean.SalesDay30Bean;

import java.util.List;

/** One page of the 30-day chart: a bar per day, its height product_num scaled to max, the figure above and the date below. */
public class SalesChartView extends View {
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<SalesDay30Bean> days;
	private int max;

	public SalesChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint.setColor(getResources().getColor(R.color.orange));
		textPaint.setColor(getResources().getColor(R.color.gray_333));
		textPaint.setTextAlign(Paint.Align.CENTER);
		// 12 sp, scaled by the user's font size setting.
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(int max, List<SalesDay30Bean> days) {
		this.max = max;
		this.days = days;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (days == null || days.isEmpty()) {
			return;
		}
		float text = textPaint.getTextSize();
		// Bar bottoms share this line, leaving room below it for the date text.
		float bottom = getHeight() - text * 1.5f;
		float column = (float) getWidth() / days.size();
		for (int i = 0; i < days.size(); i++) {
			SalesDay30Bean day = days.get(i);
			// Height 300 and text 24 give bottom 264 and room 228, so product_num 5 with max 10
			// draws a 114 px bar; max 0 draws flat bars and avoids dividing by zero.
			float bar = max > 0 ? (bottom - text * 1.5f) * day.product_num / max : 0;
			float x = column * i + column / 2;
			// Each bar is half a column wide and centred in its column.
			canvas.drawRect(x - column / 4, bottom - bar, x + column / 4, bottom, barPaint);
			canvas.drawText(String.valueOf(day.product_num), x, bottom - bar - text / 3, textPaint);
			// Longer date texts keep only their last five characters so they fit under the bar.
			String date = day.date != null && day.date.length() > 5 ? day.date.substring(day.date.length() - 5) : day.date;
			canvas.drawText(String.valueOf(date), x, getHeight() - text / 3, textPaint);
		}
	}
}
