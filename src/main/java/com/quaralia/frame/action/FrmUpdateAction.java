/*
 * Asks the platform for the newest app version on a background task. Then, on the main thread, it
 * either offers a download or calls back that the app is current. The request address comes from
 * the stored platform config or the default, and versions are compared part by part as numbers. A
 * failed reply, or one whose status is not "1", shows a toast and ends the flow without calling
 * newestDeal; a finishing activity also ends it.
 */
package com.quaralia.frame.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.net.EpointDownloader;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.constant.MSBDefaultConfig;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * 检查更新：向平台询问最新版本，有新版本时提示下载
 */
public class FrmUpdateAction {

	public interface NewestDeal {
		void deal();
	}

	public static void updateActionDeal(final Activity activity, final NewestDeal newestDeal) {
		final String version = getVersionName(activity);
		new BaseRequestor(new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				// Checked first so that no dialog is shown for an activity that is closing.
				if (activity.isFinishing() || !MOACommonAction.checkReturn(obj, true, activity)) {
					return;
				}
				JsonObject area = ((JsonObject) obj).getAsJsonObject("UserArea");
				String newest = JsonUtil.value(area, "NewestVersion");
				String url = JsonUtil.value(area, "DownloadUrl");
				// An empty download URL counts as no update, even when the version is newer.
				if (!url.isEmpty() && compareVersion(newest, version) > 0) {
					showUpdateDialog(activity, newest, url, JsonUtil.value(area, "UpdateContent"));
				} else {
					newestDeal.deal();
				}
			}
		}) {
			@Override
			public Object execute() {
				String address = FrmDBService.getConfigValue("FrmConfigKeys_platformUrl").trim();
				if (address.isEmpty()) {
					address = MSBDefaultConfig.defaultPlatformAddress.trim();
				}
				JsonObject paras = new JsonObject();
				paras.addProperty("AppGuid", MSBDefaultConfig.defaultAppGuid);
				paras.addProperty("Version", version);
				return MOACommonAction.requestUrl(paras, address + "/Platform/GetNewestVersion");
			}
		}.start();
	}

	private static void showUpdateDialog(final Activity activity, String newest, final String url, String content) {
		new AlertDialog.Builder(activity)
				.setTitle("发现新版本")
				.setMessage("最新版本：" + newest + (content.isEmpty() ? "" : "\n" + content))
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The APK goes under files/update, named from the URL; for example, a path
						// ending in /dl/app.apk?t=1 gives app.apk.
						File file = new File(new File(activity.getFilesDir(), "update"), fileName(url));
						new EpointDownloader(activity, url, file.getAbsolutePath()).start();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	private static String getVersionName(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// An empty name compares as 0, so any reported version above 0 is treated as newer.
			return "";
		}
	}

	/**
	 * Compares dotted numbers: "6.0.10" > "6.0.9", a missing part counts as 0.
	 */
	static int compareVersion(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? toInt(x[i]) : 0;
			int q = i < y.length ? toInt(y[i]) : 0;
			if (p != q) {
				return p > q ? 1 : -1;
			}
		}
		return 0;
	}

	private static int toInt(String s) {
		// Non-digits are dropped, so "2b" becomes 2 and "beta" becomes 0; a digit run too long for
		// an int also gives 0.
		String digits = s.replaceAll("\\D", "");
		try {
			return digits.isEmpty() ? 0 : Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Last path segment of the URL without its query; "update.apk" when it has no extension.
	 */
	private static String fileName(String url) {
		String path = url.split("\\?")[0];
		String name = path.substring(path.lastIndexOf('/') + 1);
		return name.contains(".") ? name : "update.apk";
	}
}
