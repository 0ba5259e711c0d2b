package com.quaralia.wssb.utils;

import android.graphics.Bitmap;

import com.quaralia.frame.core.app.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * Writes the bitmap as JPEG to files/photo/&lt;name&gt;.jpg and returns its absolute path, or ""
	 * when it cannot be written (callers treat "" as no photo).
	 */
	public static String saveBitmap(Bitmap bm, String name) {
		File dir = new File(AppUtil.getApplicationContext().getFilesDir(), "photo");
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			return "";
		}
		return file.getAbsolutePath();
	}
}
