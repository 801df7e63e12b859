package com.evsavo.app.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsavo.app.common.base.BaseApplication;

/**
 * 应用的 SharedPreferences
 */
public class SharedPrefs {

    private static final String PREFS_NAME = "app_prefs";

    private static SharedPrefs instance;

    private SharedPrefs() {
    }

    public static synchronized SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
