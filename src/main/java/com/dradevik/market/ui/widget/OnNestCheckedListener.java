/*
 * Callback receiving a NestRadioGroup and the checked id it reports.
 */
package com.dradevik.market.ui.widget;

/** RadioGroup */
public interface OnNestCheckedListener
{
	
	public void onGroupChecked(NestRadioGroup group, int checkedId);
	
}
