package com.quaralia.wssb.action;

import android.content.Context;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 登录结果处理
 */
public class MSBLoginAction {

	/**
	 * On a passing reply stores the user from UserArea and returns true. A refusal stores nothing
	 * and is toasted only when toast is true. The login screen stores the password it sent.
	 */
	public static boolean checkReturn(Object obj, boolean toast, Context con) {
		if (!MOACommonAction.checkReturn(obj, toast, con)) {
			return false;
		}
		JsonElement area = ((JsonObject) obj).get("UserArea");
		if (area == null || !area.isJsonObject()) {
			return false;
		}
		JsonObject user = area.getAsJsonObject();
		FrmDBService.setConfigValue(MSBConfigKeys.isLogin, "1");
		FrmDBService.setConfigValue(MSBConfigKeys.isLoginOut, "");
		FrmDBService.setConfigValue(MSBConfigKeys.loginId, value(user, "UserName"));
		FrmDBService.setConfigValue(MSBConfigKeys.userGuid, value(user, "UserGuid"));
		FrmDBService.setConfigValue(MSBConfigKeys.LoginUser, value(user, "LoginUser"));
		FrmDBService.setConfigValue(MSBConfigKeys.RegisterType, value(user, "RegisterType"));
		FrmDBService.setConfigValue(MSBConfigKeys.Mobile, value(user, "Mobile"));
		FrmDBService.setConfigValue(MSBConfigKeys.Tel, value(user, "Tel"));
		FrmDBService.setConfigValue(MSBConfigKeys.Email, value(user, "Email"));
		FrmDBService.setConfigValue(MSBConfigKeys.photoUrl, value(user, "PhotoUrl"));
		return true;
	}

	private static String value(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
