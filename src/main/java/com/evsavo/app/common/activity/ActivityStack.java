/*
 * Keeps an ordered list of activities, oldest first. push appends, getTopActivity reads the most
 * recently added one, remove drops an activity by identity, and hasActivity matches full class
 * names. finishAll calls finish on every non-null entry but leaves them all in the list, and
 * exitApp runs finishAll before killing the process.
 */
package com.evsavo.app.common.activity;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 活动栈管理类
 */

public class ActivityStack {

    public LinkedList<Activity> activities = null;//活动栈

    public ActivityStack() {
        //初始化集合
        activities = new LinkedList<>();
    }


    /**
     * 将Activity加入到栈中
     */
    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 获取当前活动Activity
     */
    public Activity getTopActivity() {
        // On an empty stack LinkedList.getLast throws NoSuchElementException; it does not return
        // null.
        return activities.getLast();
    }

    /**
     * 删除指定Activity
     *
     * @param activity
     */
    public void remove(Activity activity) {
        if (null != activity && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 判断栈中是否存在指定类名的Activity
     *
     * @param activityName Activity的完整类名
     */
    public boolean hasActivity(String activityName) {
        if (null != activityName) {
            for (Activity activity : activities) {
                // The fully qualified class name is compared exactly, so a simple class name never
                // matches.
                if (activity.getClass().getName().equals(activityName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 关闭Activity列表中的所有Activity
     */
    public void finishAll() {
        // Entries are not removed here; they stay in the list unless remove is called for each
        // one.
        for (Activity activity : activities) {
            if (null != activity) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        try {
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {

        }
    }
}
