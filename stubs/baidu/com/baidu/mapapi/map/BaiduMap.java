// Stand-in for the Baidu map SDK (a map renderer and tile service that is not rebuilt here): keeps the map
// status, the markers and the info window of one MapView; its view draws them and routes taps here.
// getMarkers() and getInfoWindow() let a caller read that state.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	final MapView view;
	private MapStatus status = new MapStatus.Builder().build();
	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.status;
		view.invalidate();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = new Marker((MarkerOptions) options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		view.invalidate();
	}

	public void hideInfoWindow() {
		infoWindow = null;
		view.invalidate();
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	/** Where a marker's icon is drawn, its bottom centre on the marker's point (a tap on the point hits it). */
	Rect markerBounds(Marker marker) {
		Point p = getProjection().toScreenLocation(marker.getPosition());
		Bitmap b = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
		int d = (int) (24 * view.getResources().getDisplayMetrics().density);
		int w = b == null ? d : b.getWidth();
		int h = b == null ? d : b.getHeight();
		return new Rect(p.x - w / 2, p.y - h, p.x + w / 2 + 1, p.y + 1);
	}

	/** Where the info window is drawn: its bottom centre yOffset pixels below its point. */
	Rect infoWindowBounds(InfoWindow window) {
		Point p = getProjection().toScreenLocation(window.position);
		View v = window.bitmapDescriptor.getView();
		Bitmap b = window.bitmapDescriptor.getBitmap();
		int w = v != null ? v.getWidth() : b != null ? b.getWidth() : 0;
		int h = v != null ? v.getHeight() : b != null ? b.getHeight() : 0;
		int bottom = p.y + window.yOffset;
		return new Rect(p.x - w / 2, bottom - h, p.x - w / 2 + w, bottom);
	}

	/** A tap at view pixels: the info window first, then the topmost marker under it. */
	boolean tap(int x, int y) {
		if (infoWindow != null && infoWindowBounds(infoWindow).contains(x, y)) {
			if (infoWindow.listener != null) {
				infoWindow.listener.onInfoWindowClick();
			}
			return true;
		}
		for (int i = markers.size() - 1; i >= 0; i--) {
			if (markerBounds(markers.get(i)).contains(x, y)) {
				return markerClickListener != null && markerClickListener.onMarkerClick(markers.get(i));
			}
		}
		return false;
	}
}
