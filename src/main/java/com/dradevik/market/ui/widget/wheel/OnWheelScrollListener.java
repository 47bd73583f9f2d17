/*
 * Both callbacks are empty defaults, so a listener overrides only the one it needs. WheelView
 * passes each one the old and new item indexes.
 */
package com.dradevik.market.ui.widget.wheel;

/** Wheel listener: onChanged for each item change (addChangingListener), onWheelScrolled when a scroll ends (addScrollListener). */
public interface OnWheelScrollListener {

	default void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

	default void onWheelScrolled(WheelView wheel, int oldValue, int newValue) {
	}
}
