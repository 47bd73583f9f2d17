/*
 * Reshapes scope polygons when a vertex marker is dropped. On drag end, each of the page's four
 * scope overlays checks whether the marker is one of its eight vertex markers, then updates that
 * vertex and redraws its polygon.
 */
package com.dradevik.market.ui.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;
import com.dradevik.market.ui.widget.ScopeOverlay;

class ScopeMarkerDragListener implements BaiduMap.OnMarkerDragListener {

	final SettingBusinessScopePage page;

	ScopeMarkerDragListener(SettingBusinessScopePage page) {
		this.page = page;
	}

	@Override
	public void onMarkerDrag(Marker marker) {
	}

	private void updateAreaPolygon(ScopeOverlay area, Marker marker) {
		if (area == null)
			return;
		// Only overlays with exactly eight vertices are edited, since the markers map to indices 0
		// to 7.
		if (area.vertices == null || area.vertices.size() != 8)
			return;
		/* 修改polygon期间置标记，完成后复位 */
		area.hidden = true;
		LatLng ll = marker.getPosition();
		// A marker that matches no branch leaves the vertices as they are, but the polygon below
		// is still redrawn.
		if (marker == area.topLeftMarker) {
			area.vertices.set(0, ll);
		} else if (marker == area.topMarker) {
			area.vertices.set(1, ll);
		} else if (marker == area.topRightMarker) {
			area.vertices.set(2, ll);
		} else if (marker == area.rightMarker) {
			area.vertices.set(3, ll);
		} else if (marker == area.bottomRightMarker) {
			area.vertices.set(4, ll);
		} else if (marker == area.bottomMarker) {
			area.vertices.set(5, ll);
		} else if (marker == area.bottomLeftMarker) {
			area.vertices.set(6, ll);
		} else if (marker == area.leftMarker) {
			area.vertices.set(7, ll);
		}
		if (area.polygon != null) {
			area.polygon.remove();
			area.polygon = null;
		}
		// The polygon is redrawn as a new map overlay at z-index 8 with the overlay's fill color,
		// replacing the one removed above.
		area.polygon = (Polygon) page.baiduMap.addOverlay(new PolygonOptions()
				.points(area.vertices).visible(true).fillColor(area.fillColor)
				.zIndex(8));
		area.hidden = false;
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		updateAreaPolygon(page.polygonOne, marker);
		updateAreaPolygon(page.polygonTwo, marker);
		updateAreaPolygon(page.polygonThree, marker);
		updateAreaPolygon(page.polygonFour, marker);
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
	}
}
