// Stand-in for the Baidu map SDK (a map renderer and tile service that is not rebuilt here).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status);
	}
}
