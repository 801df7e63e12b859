package com.evsavo.app.common.base;

import android.app.Application;

import com.evsavo.app.common.activity.ActivityStack;

import java.io.File;

/**
 * 基础Application
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 活动栈：BaseActivity 创建时入栈，销毁时出栈
     */
    public ActivityStack activityStack = new ActivityStack();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 网络缓存目录
        AppConfig.CACHE_DIR = new File(getCacheDir(), "http").getAbsolutePath();
    }
}
