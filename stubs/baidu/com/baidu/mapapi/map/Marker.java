// Stand-in for the Baidu map SDK's Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	public LatLng position;
	public BitmapDescriptor icon;
	public boolean draggable;

	public LatLng getPosition() {
		return position;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}
}
