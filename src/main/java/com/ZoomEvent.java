/*
 * A mutable value that pairs an osmdroid MapView with a zoom level; its toString lists both
 * fields.
 */
package com;

import org.osmdroid.views.MapView;

public class ZoomEvent {
	public MapView source;
	public double zoomLevel;

	public ZoomEvent(MapView source, double zoomLevel) {
		super();
		this.source = source;
		this.zoomLevel = zoomLevel;
	}

	@Override
	public String toString() {
		return "ZoomEvent [source=" + source + ", zoomLevel=" + zoomLevel + "]";
	}
}
