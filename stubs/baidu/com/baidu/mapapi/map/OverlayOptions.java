// Stand-in for the Baidu map SDK's OverlayOptions: builds the overlay the map keeps.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay create();
}
