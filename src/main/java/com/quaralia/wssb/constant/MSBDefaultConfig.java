package com.quaralia.wssb.constant;

/**
 * 项目默认配置
 */
public class MSBDefaultConfig {

	/**
	 * 平台接口地址
	 */
	public static final String defaultPlatformAddress = "http://203.0.113.10:8080/EpointMobilePlatform6";
	/**
	 * 业务接口地址
	 */
	public static final String defaultInterfaceAddress = " http://203.0.113.10/MobileServiceAPI_JD";
	/**
	 * 客户端GUID
	 */
	public static final String defaultAppGuid = "msb_app_standard_v6";
	/**
	 * 是否需要显示地区列表
	 */
	public final static boolean isNeedArea = false;
}
