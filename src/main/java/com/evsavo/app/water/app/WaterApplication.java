/*
 * Application that, after base setup, installs CrashHandler as the default uncaught-exception
 * handler.
 */
package com.evsavo.app.water.app;

import com.evsavo.app.common.base.BaseApplication;

public class WaterApplication extends BaseApplication {


	@Override
	public void onCreate() {
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}
}
