package com.evsavo.app.water.app;

import com.evsavo.app.common.base.AppConfig;

public final class ApiConfig {
	public static boolean isDebug = AppConfig.isDebug;

	public static String baseUrl;

	static {
		if (isDebug) {
			baseUrl = "http://203.0.113.20:8089/";
		} else {
			baseUrl = "http://203.0.113.10:8088/";
		}
	}
}
