// Stand-in for the Baidu map SDK (a map renderer and tile service that is not rebuilt here).
package com.baidu.mapapi.map;

public class MapStatusUpdate {

	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
