// Stand-in for com.jiongbull:jlog (not served by Maven Central): the three calls the app makes, logged through android.util.Log.
package com.jiongbull.jlog;

import android.util.Log;

public final class JLog {

    private static final String TAG = "JLog";

    private JLog() {
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
