// Stand-in for the Baidu map SDK (a map renderer and tile service that is not rebuilt here): an image for a
// marker or an info window. fromView keeps the view itself and the map draws it.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {

	private Bitmap bitmap;
	private final View view;

	BitmapDescriptor(Bitmap bitmap, View view) {
		this.bitmap = bitmap;
		this.view = view;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** The view an info window image was made from (null for a resource image). */
	public View getView() {
		return view;
	}

	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
