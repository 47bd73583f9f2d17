/*
 * Wires buttons as they join or leave a NestRadioGroup. On add, the button found by
 * findCheckedButton gets an id when it has none, plus the group's childCheckedListener. On remove,
 * that button's listener is cleared. Events from any parent are then passed on to delegate when
 * one is set.
 */
package com.dradevik.market.ui.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

class RadioHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
	
	ViewGroup.OnHierarchyChangeListener delegate;
	
	final NestRadioGroup group;
	
	RadioHierarchyListener(NestRadioGroup group)
	{
		this.group = group;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onChildViewAdded(View parent, View child)
	{
		if (parent == group)
		{
			CompoundButton button = NestRadioGroup.findCheckedButton(child);
			if (button != null)
			{
				// View.generateViewId exists only from API 17 (JELLY_BEAN_MR1), so on older
				// devices a button without an id keeps View.NO_ID.
				if (button.getId() == View.NO_ID
						&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					button.setId(View.generateViewId());
				}
				button.setOnCheckedChangeListener(group.childCheckedListener);
			}
		}
		
		if (delegate != null)
		{
			delegate.onChildViewAdded(parent, child);
		}
	}
	
	@Override
	public void onChildViewRemoved(View parent, View child)
	{
		if (parent == group)
		{
			CompoundButton button = NestRadioGroup.findCheckedButton(child);
			if (button != null)
			{
				button.setOnCheckedChangeListener(null);
			}
		}
		
		if (delegate != null)
		{
			delegate.onChildViewRemoved(parent, child);
		}
		
	}
	
}
