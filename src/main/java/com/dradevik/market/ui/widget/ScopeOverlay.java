/*
 * Draws an eight-point area on a Baidu map as a filled Polygon, with one Marker per vertex. An
 * area comes either from a screen point, around which drawAround lays out a 100-pixel square with
 * visible, draggable markers, or from a BusinessScopeBean through loadScope, which adds no markers
 * and draws the polygon only for exactly eight points. show and hide then switch the markers'
 * visibility and dragging, with show adding them first when none exist, and clear removes the
 * drawn overlays. Vertices run clockwise on screen from the top left, and the eight marker fields
 * follow that order.
 */
package com.dradevik.market.ui.widget;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.dradevik.market.R;
import com.dradevik.market.bean.BusinessScopeBean;

import java.util.ArrayList;
import java.util.List;

/** 
 * @Description: 覆盖物，配送范围
 * @File: ScopeOverlay.java 
 * @Package com.dradevik.market.ui.widget 
 */
public class ScopeOverlay
{
	/**
	 * Null until a polygon is drawn, and null again after clear.
	 */
	public Polygon polygon;

	/**
	 * Converts between screen points and LatLng; drawAround depends on it.
	 */
	public Projection projection;

	public BaiduMap map;

	public Marker topLeftMarker;

	public Marker topMarker;

	public Marker topRightMarker;

	public Marker rightMarker;

	public Marker bottomRightMarker;

	public Marker bottomMarker;

	public Marker bottomLeftMarker;

	public Marker leftMarker;

	public int fillColor;

	/**
	 * After loadScope this is the same list object as the bean's latLngs, not a separate list.
	 */
	public List<LatLng> vertices;

	/**
	 * While true, getVertices returns null instead of the list.
	 */
	public boolean hidden = false;

	/**
	 * A single icon shared by all eight markers.
	 */
	private BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

	/**
	 * Creates an area centred on latlng, with its markers shown and draggable.
	 */
	public ScopeOverlay(BaiduMap map, Projection projection, LatLng latlng, int color)
	{
		bindMap(map, projection);
		drawAround(latlng, color);
	}

	/**
	 * Loads a saved area; show creates its markers later.
	 */
	public ScopeOverlay(BaiduMap map, Projection projection, BusinessScopeBean scope)
	{
		bindMap(map, projection);
		loadScope(scope);
	}

	/**
	 * bHide goes straight to visible(), so true shows the marker. Markers are always created
	 * draggable, and zIndex 9 puts them above the polygon's 8.
	 */
	private MarkerOptions createMarkerOptions(LatLng latlng, boolean bHide)
	{
		return new MarkerOptions().position(latlng).icon(markerIcon).zIndex(9).draggable(true)
				.visible(bHide);
	}

	private void bindMap(BaiduMap map, Projection projection)
	{
		this.map = map;
		this.projection = projection;
	}

	/**
	 * 为八个顶点添加标记
	 * @param vertices 顶点列表
	 */
	private void addMarkers(List<LatLng> vertices, boolean bHide)
	{
		if ((vertices == null) || vertices.isEmpty())
			return;
		MarkerOptions options = this.createMarkerOptions(vertices.get(0), bHide);
		topLeftMarker = (Marker) map.addOverlay(options);
		options = this.createMarkerOptions(vertices.get(1), bHide);
		topMarker = (Marker) map.addOverlay(options);
		options = this.createMarkerOptions(vertices.get(2), bHide);
		topRightMarker = (Marker) map.addOverlay(options);
		options = this.createMarkerOptions(vertices.get(3), bHide);
		rightMarker = (Marker) map.addOverlay(options);
		options = this.createMarkerOptions(vertices.get(4), bHide);
		bottomRightMarker = (Marker) map.addOverlay(options);
		options = this.createMarkerOptions(vertices.get(5), bHide);
		bottomMarker = (Marker) map.addOverlay(options);
		options = this.createMarkerOptions(vertices.get(6), bHide);
		bottomLeftMarker = (Marker) map.addOverlay(options);
		options = this.createMarkerOptions(vertices.get(7), bHide);
		leftMarker = (Marker) map.addOverlay(options);

	}

	/**
	 * Needs all eight markers from addMarkers. true shows the markers and lets them be dragged;
	 * false hides them and stops dragging.
	 */
	private void setMarkersState(boolean bHide)
	{
		topLeftMarker.setDraggable(bHide);
		topMarker.setDraggable(bHide);
		topRightMarker.setDraggable(bHide);
		rightMarker.setDraggable(bHide);
		bottomRightMarker.setDraggable(bHide);
		bottomMarker.setDraggable(bHide);
		bottomLeftMarker.setDraggable(bHide);
		leftMarker.setDraggable(bHide);

		topLeftMarker.setVisible(bHide);
		topMarker.setVisible(bHide);
		topRightMarker.setVisible(bHide);
		rightMarker.setVisible(bHide);
		bottomRightMarker.setVisible(bHide);
		bottomMarker.setVisible(bHide);
		bottomLeftMarker.setVisible(bHide);
		leftMarker.setVisible(bHide);

	}

	/** 清空配送范围 */
	public void clear()
	{
		// Nothing is taken off the map unless a polygon was drawn; vertices is emptied and dropped
		// either way.
		if (polygon != null)
		{
			polygon.remove();
			if (topLeftMarker != null)
			{
				topLeftMarker.remove();
			}
			if (topMarker != null)
			{
				topMarker.remove();
			}
			if (topRightMarker != null)
			{
				topRightMarker.remove();
			}
			if (rightMarker != null)
			{
				rightMarker.remove();
			}
			if (bottomRightMarker != null)
			{
				bottomRightMarker.remove();
			}
			if (bottomMarker != null)
			{
				bottomMarker.remove();
			}
			if (bottomLeftMarker != null)
			{
				bottomLeftMarker.remove();
			}
			if (leftMarker != null)
				leftMarker.remove();
			polygon = null;
		}
		if (vertices != null)
		{
			// Emptying the list also empties any list shared with it, such as a bean's latLngs
			// taken in by loadScope.
			vertices.clear();
			vertices = null;
		}

	}

	/** 用户新修改一个范围 */
	public void drawAround(LatLng latlng, int color)
	{
		// A null latlng leaves the overlay unchanged.
		if (latlng != null)
		{
			this.fillColor = color;
			// The vertices sit 50 pixels from the centre on screen. For (200, 300) they are (150,
			// 250), (200, 250), (250, 250), (250, 300), (250, 350), (200, 350), (150, 350) and
			// (150, 300), each converted back to LatLng.
			Point point = projection.toScreenLocation(latlng);
			int x = point.x;
			int y = point.y;

			vertices = new ArrayList<LatLng>(8);
			LatLng vertexLatLng = projection.fromScreenLocation(new Point(x - 50, y - 50));
			vertices.add(vertexLatLng);
			vertexLatLng = projection.fromScreenLocation(new Point(x, y - 50));
			vertices.add(vertexLatLng);
			vertexLatLng = projection.fromScreenLocation(new Point(x + 50, y - 50));
			vertices.add(vertexLatLng);

			vertexLatLng = projection.fromScreenLocation(new Point(x + 50, y));
			vertices.add(vertexLatLng);
			vertexLatLng = projection.fromScreenLocation(new Point(x + 50, y + 50));
			vertices.add(vertexLatLng);
			vertexLatLng = projection.fromScreenLocation(new Point(x, y + 50));
			vertices.add(vertexLatLng);
			vertexLatLng = projection.fromScreenLocation(new Point(x - 50, y + 50));
			vertices.add(vertexLatLng);
			// 左边
			vertexLatLng = projection.fromScreenLocation(new Point(x - 50, y));
			vertices.add(vertexLatLng);

			// Markers go on before the polygon, which sits below them at zIndex 8.
			addMarkers(vertices, true);

			PolygonOptions options = new PolygonOptions().points(vertices).visible(true).fillColor(color).zIndex(8);

			polygon = (Polygon) map.addOverlay(options);

		}
	}

	/** 加载远程配送范围 */
	public void loadScope(BusinessScopeBean business)
	{
		// A null bean changes nothing. Otherwise color and vertices are taken even when no polygon
		// is drawn.
		if (business != null)
		{
			this.fillColor = business.color;
			vertices = business.latLngs;

			// Only an eight-point list is drawn, which matches the eight markers that show can
			// add.
			if ((business.latLngs != null) && (business.latLngs.size() == 8))
			{
				PolygonOptions options = new PolygonOptions().points(vertices).visible(true)
						.fillColor(business.color).zIndex(8);

				polygon = (Polygon) map.addOverlay(options);
			}
		}
	}

	public void show()
	{

		// The first call for an area of eight points adds its eight hidden markers; setMarkersState
		// then shows them and makes them draggable. An area without markers has none to show.
		if (vertices != null && vertices.size() == 8 && topLeftMarker == null)
			addMarkers(vertices, false);

		if (topLeftMarker != null)
			setMarkersState(true);
	}

	/**
	 * Hides the markers and stops dragging, but leaves the polygon on the map.
	 */
	public void hide()
	{
		if (topLeftMarker != null)
			setMarkersState(false);
	}

	/**
	 * Returns the live list itself, so changes made by the caller affect this overlay.
	 */
	public List<LatLng> getVertices()
	{
		return hidden ? null : vertices;
	}

	public int getFillColor()
	{
		return fillColor;
	}
}
