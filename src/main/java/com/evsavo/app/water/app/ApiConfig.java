/*
 * Picks the server base URL once at class load, from AppConfig.DEBUG, and lets the water.baseUrl
 * system property override it.
 */
package com.evsavo.app.water.app;

import com.evsavo.app.common.base.AppConfig;

public final class ApiConfig {
	public static boolean isDebug = AppConfig.DEBUG;

	public static String baseUrl;

	static {
		if (isDebug) {
			baseUrl = "http://203.0.113.20:8089/";
		} else {
			baseUrl = "http://203.0.113.10:8088/";
		}
		// 可用系统属性 water.baseUrl 指向本机的服务（启动和测试时用）
		baseUrl = System.getProperty("water.baseUrl", baseUrl);
	}
}
