// Stand-in for the Baidu map SDK's Projection: a flat projection around the map's centre at its zoom.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, map.status.zoom) / 360;
	}

	public Point toScreenLocation(LatLng latLng) {
		double s = pixelsPerDegree();
		LatLng c = map.status.target;
		// Linear in latitude, unlike the SDK's Mercator projection, which stretches latitudes away
		// from the equator.
		return new Point((int) Math.round(map.view.getWidth() / 2.0 + (latLng.longitude - c.longitude) * s),
				(int) Math.round(map.view.getHeight() / 2.0 - (latLng.latitude - c.latitude) * s));
	}

	public LatLng fromScreenLocation(Point point) {
		double s = pixelsPerDegree();
		LatLng c = map.status.target;
		return new LatLng(c.latitude - (point.y - map.view.getHeight() / 2.0) / s,
				c.longitude + (point.x - map.view.getWidth() / 2.0) / s);
	}
}
