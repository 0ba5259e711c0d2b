package com.quaralia.wssb.action;

import android.content.Context;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.frame.core.utils.JsonUtil;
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
		JsonObject user = ((JsonObject) obj).getAsJsonObject("UserArea");
		FrmDBService.setConfigValue(MSBConfigKeys.isLogin, "1");
		FrmDBService.setConfigValue(MSBConfigKeys.isLoginOut, "");
		FrmDBService.setConfigValue(MSBConfigKeys.loginId, JsonUtil.value(user, "UserName"));
		FrmDBService.setConfigValue(MSBConfigKeys.userGuid, JsonUtil.value(user, "UserGuid"));
		FrmDBService.setConfigValue(MSBConfigKeys.LoginUser, JsonUtil.value(user, "LoginUser"));
		FrmDBService.setConfigValue(MSBConfigKeys.RegisterType, JsonUtil.value(user, "RegisterType"));
		FrmDBService.setConfigValue(MSBConfigKeys.Mobile, JsonUtil.value(user, "Mobile"));
		FrmDBService.setConfigValue(MSBConfigKeys.Tel, JsonUtil.value(user, "Tel"));
		FrmDBService.setConfigValue(MSBConfigKeys.Email, JsonUtil.value(user, "Email"));
		FrmDBService.setConfigValue(MSBConfigKeys.photoUrl, JsonUtil.value(user, "PhotoUrl"));
		return true;
	}
}
