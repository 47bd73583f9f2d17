/*
 * Draws 27 index letters in equal rows down the view and turns a touch into a letter. onTouchEvent
 * keeps touchedIndex so the listener fires only when the finger enters a different row, and resets
 * it when the touch ends.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Vertical letter index; touching a letter reports it once per change. */
public class LetterListView extends View {

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private OnStringResultListener listener;
	private int touchedIndex = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnStringResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each row gets an equal share of the height, e.g. 540 px gives 20 px rows and 16 px text.
		float rowHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(rowHeight * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline sits at 0.8 of each row, so the first row's text is drawn at y 16 in a
			// 20 px row.
			canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// y 250 on a 540 px view gives 250 / 540 * 27 = 12.5, truncated to 12, the letter "L".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Resetting on release or cancel lets the same letter be reported again on the next touch.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			touchedIndex = -1;
		} else if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
			touchedIndex = index;
			if (listener != null) {
				listener.onResult(LETTERS[index]);
			}
		}
		// Returning true keeps move events coming after the down event.
		return true;
	}
}
