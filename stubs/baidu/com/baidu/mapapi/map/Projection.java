// Stand-in for the Baidu map SDK (a map renderer and tile service that is not rebuilt here): maps a point to
// the view's pixels. The status target is the view's centre; 256 * 2^zoom pixels span 360 degrees.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	public Point toScreenLocation(LatLng point) {
		MapStatus status = map.getMapStatus();
		double scale = 256 * Math.pow(2, status.zoom) / 360;
		int x = (int) Math.round(map.view.getWidth() / 2.0 + (point.longitude - status.target.longitude) * scale);
		int y = (int) Math.round(map.view.getHeight() / 2.0 - (point.latitude - status.target.latitude) * scale);
		return new Point(x, y);
	}
}
