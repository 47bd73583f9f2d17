/*
 * Shows a popup holding a WheelView of the given strings, with cancel and submit buttons. The
 * wheel starts on the item equal to selectedItem, or on the first item when none matches. Each
 * scroll goes through SingleSelectWheelListener to updateSelection, which marks the current item
 * in the adapter and stores its string. Submit hands that string to the select listener and
 * dismisses the popup; cancel only dismisses it.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.dradevik.market.R;
import com.dradevik.market.adapter.SelectableTextAdapter;
import com.dradevik.market.ui.widget.wheel.OnWheelScrollListener;
import com.dradevik.market.ui.widget.wheel.WheelView;

/** 单选弹框 */
public class SingleSelectPopup extends PopupWindow implements View.OnClickListener
{
	
	private View contentView;
	
	private ViewFlipper flipper;
	
	private String[] items;
	
	private SelectableTextAdapter adapter;
	
	WheelView wheel;
	
	OnWheelScrollListener scrollListener = new SingleSelectWheelListener(this);
	
	private Button submitButton;
	
	private Button cancelButton;
	
	private OnSingleSelectListener selectListener;
	
	private String selected;
	
	/**
	 * Index of the last item equal to selectedItem, so with duplicates the later one wins; it
	 * stays 0 when nothing matches.
	 */
	private int selectedIndex;
	
	public SingleSelectPopup(Context context, String[] items,
			String selectedItem, String suffix)
	{
		super(context);
		// updateSelection indexes items, so the constructor needs a non-empty array to finish.
		if (items != null && items.length > 0)
		{
			this.items = items;
			selected = selectedItem;
			selectedIndex = 0;
			
			for (int i = 0; i < items.length; i++)
			{
				if (items[i].equals(selected))
				{
					selectedIndex = i;
				}
				
			}
			
		}
		
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.single_select_pop, null);
		
		flipper = new ViewFlipper(context);
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		wheel = (WheelView) contentView.findViewById(R.id.single_wheel);
		
		cancelButton = (Button) contentView.findViewById(R.id.single_pop_cancel);
		
		submitButton = (Button) contentView.findViewById(R.id.single_pop_submit);
		
		adapter = new SelectableTextAdapter(context, items, suffix);
		wheel.setViewAdapter(adapter);
		wheel.setDrawShadows(false);
		
		wheel.setCurrentItem(selectedIndex);
		
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		wheel.addScrollListener(scrollListener);
		// Called once here so that selected already holds the starting item if the user submits
		// without scrolling.
		updateSelection(wheel);
		
		flipper.addView(contentView);
		flipper.setFlipInterval(600 * 10000);
		setContentView(flipper);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(context.getResources().getDrawable(
				R.color.bg_color));
		update();
		
	}
	
	/**
	 * Package-private so that SingleSelectWheelListener can call it on every scroll.
	 */
	void updateSelection(WheelView wheel)
	{
		adapter.setSelectedIndex(wheel.getCurrentItem());
		selected = items[wheel.getCurrentItem()];
	}
	
	public void setSelectListener(OnSingleSelectListener l)
	{
		this.selectListener = l;
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.single_pop_cancel:
				dismiss();
				break;
			case R.id.single_pop_submit:
				// selectListener must be set before submit is clicked.
				selectListener.onSelected(selected);
				dismiss();
				break;
		}
	}
}
