/*
 * String keys under which the app saves and reads its settings: login state and logout flag,
 * mobile, password, login id and register type, contact details and login user, user guid, queue
 * number, window name, photo URL and the chosen area.
 */
package com.quaralia.wssb.constant;

/**
 * 项目配置key
 */
public class MSBConfigKeys {

	public static final String photoUrl = "MSBConfigKeys_photoUrl";

	// 是否已登录
	public static final String isLogin = "MSBConfigKeys_isLogin";
	// 是否标志为注销登录
	public static final String isLoginOut = "MSBConfigKeys_isLoginOut";

	// 手机登录的时候
	public static final String Mobile = "MSBConfigKeys_Mobile";
	public static final String password = "MSBConfigKeys_password";
	public static final String loginId = "MSBConfigKeys_loginId";
	public static final String RegisterType = "MSBConfigKeys_RegisterType";

	/**
	 * These two keys, unlike the others, do not carry the class-name prefix.
	 */
	public static final String USER_QUEUENO = "user_queueno";// 排队号码
	public static final String COLLECT_WINDOW_NAME = "collect_window_name";// 窗口名

	// 登录
	public final static String Tel = "MSBConfigKeys_Tel";
	public final static String Email = "MSBConfigKeys_Email";
	public final static String LoginUser = "MSBConfigKeys_LoginUser";

	public static final String userGuid = "MSBConfigKeys_userGuid";
	// 设置地区
	public static final String AreaName = "MSBConfigKeys_area_name";
	public static final String AreaUrl = "MSBConfigKeys_area_url";
}
