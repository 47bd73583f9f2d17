/*
 * Relays each wheel scroll to the owning popup's updateSelection, passing the popup's own wheel.
 */
package com.dradevik.market.ui.widget;

import com.dradevik.market.ui.widget.wheel.OnWheelScrollListener;
import com.dradevik.market.ui.widget.wheel.WheelView;

/** 单选滚轮监听 */
class SingleSelectWheelListener implements OnWheelScrollListener
{
	
	final SingleSelectPopup owner;
	
	SingleSelectWheelListener(SingleSelectPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onWheelScrolled(WheelView wheel, int oldValue, int newValue)
	{
		owner.updateSelection(owner.wheel);
	}
	
}
