// Stand-in for the Baidu map SDK's Overlay: an entry in its map's overlay list.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
	BaiduMap map;
	public boolean visible = true;
	public int zIndex;
	private Bundle extraInfo;

	public void remove() {
		map.overlays.remove(this);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
