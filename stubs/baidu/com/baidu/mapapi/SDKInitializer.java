// Stand-in for the Baidu map SDK (a map renderer and tile service that is not rebuilt here): keeps the
// application context, from which BitmapDescriptorFactory loads resources.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context con) {
		context = con.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
