package com.dradevik.market.ui.widget;

/** 地图编辑覆盖物显示监听 */
public interface OverlayVisibilityListener
{
	public void onShow();
	
	/**
	 * Confirm is a separate callback from hide; this interface does not order the three calls.
	 */
	public void onConfirm();
	
	public void onHide();
}
