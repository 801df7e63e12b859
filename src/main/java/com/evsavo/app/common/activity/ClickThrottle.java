/*
 * Suppresses repeated taps with one static SparseArray that all callers share, holding the last
 * accepted time for each integer key. isRapidClick returns true when a call comes less than 500 ms
 * after that time, and it leaves the stored time unchanged when it does. disableClickTemporarily
 * makes a view unclickable for two seconds instead.
 */
package com.evsavo.app.common.activity;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

/**
 * 用于防止连续点击事件的发生
 */
public class ClickThrottle {

    private static SparseArray<Long> lastClickTimes = new SparseArray<>();
    private static int defaultViewKey = -10001;

    public static boolean isRapidClick(int tag) {
        long currentTime = System.currentTimeMillis();
        // An unseen tag defaults to 0, so its first call passes. For example, taps at 0, 300 and
        // 600 ms accept 0 and 600.
        if (currentTime - lastClickTimes.get(tag, 0L) < 500) {
            return true;
        }
        lastClickTimes.put(tag, currentTime);
        return false;
    }

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        // The default of currentTime minus 600 gives a difference of 600, so the first call
        // without a tag passes.
        if (currentTime - lastClickTimes.get(defaultViewKey, currentTime - 600L) < 500) {
            return true;
        }
        lastClickTimes.put(defaultViewKey, currentTime);
        return false;
    }

    public static void disableClickTemporarily(final View view) {
        view.setClickable(false);
        // new Handler() binds to the calling thread's Looper, so the calling thread must have one,
        // such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 2000L);
    }

}
