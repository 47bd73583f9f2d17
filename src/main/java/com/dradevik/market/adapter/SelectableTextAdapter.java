/*
 * Relies on call order: getItemText records each index it serves in lastPosition, and
 * configureTextView treats the view it is styling as belonging to that last index.
 */
package com.dradevik.market.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.adapter.wheel.WheelTextAdapter;

/**
 * 可选择的文本适配器类
 * 
 * 选中项显示后缀并高亮，其余项灰色显示 <br>
 */
public class SelectableTextAdapter extends WheelTextAdapter<String> {

	private String suffix = "";
	/**
	 * -1 matches no row, so nothing is highlighted until setSelectedIndex is called.
	 */
	int selectedIndex = -1;
	int lastPosition;
	
	public SelectableTextAdapter(Context context, String[] items, String suffix) {
		super(context, items);
		this.suffix = suffix;
		setItemTextSize(21);
	}
	
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		notifyDataChanged();
	}
	
	@Override
	public void configureTextView(TextView tv) {
		tv.setGravity(Gravity.CENTER);
		tv.setLines(1);
		tv.setTextSize(21);
		// Correct only when the wheel requests an item's text just before it configures that
		// item's view.
		if (selectedIndex == lastPosition) {
			tv.setText(getItemText(selectedIndex) + suffix);
			tv.setTextColor(context.getResources().getColor(R.color.orange)); 
			tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			tv.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			tv.setTextColor(context.getResources().getColor(R.color.gray_999));
			tv.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
			tv.setBackgroundColor(context.getResources().getColor(R.color.gray_e0));
		}
	}
	
	@Override
	public CharSequence getItemText(int index) {
		lastPosition = index;
		return super.getItemText(index);
	}
	
}
