// Stand-in for the Baidu map SDK's MapView: a plain view that draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The SDK's view holds its map surface, logo and zoom controls as children.
		for (int i = 0; i < 3; i++) {
			addView(new View(context));
		}
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Frees nothing, unlike the SDK, which releases its map here.
	 */
	public void onDestroy() {
	}
}
