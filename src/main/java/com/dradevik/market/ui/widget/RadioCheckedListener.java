/*
 * When a child button's checked state changes, unchecks the group's current checkedId button and
 * then passes the changed button's id to setCheckedId.
 */
package com.dradevik.market.ui.widget;

import android.widget.CompoundButton;

class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final NestRadioGroup group;

	RadioCheckedListener(NestRadioGroup group)
	{
		this.group = group;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (!group.ignoreCheckChanges)
		{
			// The flag stays raised while the old button is unchecked, so the callback that the
			// uncheck triggers returns at once instead of recursing.
			group.ignoreCheckChanges = true;
			if (group.checkedId != -1)
			{
				group.setCheckedStateForView(group.checkedId, false);
			}
			group.ignoreCheckChanges = false;
			int id = buttonView.getId();
			group.setCheckedId(id);
		}
	}
}
