// Stand-in for the Baidu location SDK's LocationClientOption: options change nothing here.
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void disableCache(boolean disable) {
	}
}
