package com.evsavo.app.common.base;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 调试模式：打印网络日志
     */
    public static boolean DEBUG = false;

    /**
     * 网络缓存目录，BaseApplication.onCreate 中设为应用缓存目录下的 http
     */
    public static String CACHE_DIR = System.getProperty("java.io.tmpdir");
}
