// Stand-in for the Baidu map SDK's Polygon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polygon extends Overlay {
	public List<LatLng> points;
	public int fillColor;
}
