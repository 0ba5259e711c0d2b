package com.quaralia.wssb;

import android.app.Application;

import com.quaralia.frame.core.app.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the application context and the image loader once at start.
 */
public class MSBApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// FrmDBService opens its config table from this context on first use.
		AppUtil.setApplicationContext(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
