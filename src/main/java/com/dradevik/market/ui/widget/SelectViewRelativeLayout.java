/*
 * Inflates a row layout into itself and keeps its title, value and arrow views. setup fills all
 * three, setContentText and getSelcetedText write and read the value, and a click on the whole row
 * goes to the listener set through setOnSelectContentListener.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;

/** A settings row: a title, the chosen value and an arrow; a click asks its listener for a new value. */
public class SelectViewRelativeLayout extends RelativeLayout {

	private final TextView titleText;
	private final TextView contentText;
	private final ImageView arrowImage;
	private OnViewClickListener selectListener;

	public SelectViewRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true makes this layout the parent of the inflated views, so the
		// findViewById calls below search them.
		LayoutInflater.from(context).inflate(R.layout.select_view_layout, this, true);
		titleText = (TextView) findViewById(R.id.tv_select_title);
		contentText = (TextView) findViewById(R.id.tv_select_content);
		arrowImage = (ImageView) findViewById(R.id.img_select_arrow);
		// The listener is read when the click happens, so one set after construction still gets
		// clicks; without one a click does nothing.
		setOnClickListener(v -> {
			if (selectListener != null) {
				selectListener.onViewClick(this);
			}
		});
	}

	/** A null content leaves the shown value as it is. */
	public void setup(String title, String hint, String content, boolean showArrow) {
		titleText.setText(title);
		// The hint shows only while the value is empty.
		contentText.setHint(hint);
		if (content != null) {
			contentText.setText(content);
		}
		arrowImage.setVisibility(showArrow ? View.VISIBLE : View.GONE);
	}

	public void setContentText(String text) {
		contentText.setText(text);
	}

	public String getSelcetedText() {
		return contentText.getText().toString();
	}

	public void setOnSelectContentListener(OnViewClickListener listener) {
		this.selectListener = listener;
	}
}
