/*
 * Starts an activity through an explicit intent to the given class, optionally adding a bundle's
 * extras and FLAG_ACTIVITY_NEW_TASK. Any exception thrown while building or starting is logged
 * with the class name and is not passed on to the caller.
 */
package com.evsavo.app.common.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jiongbull.jlog.JLog;

/**
 * Utility methods for start activity.
 */
public final class ActivityStarter {

    public static void startActivity(Context context, Class<?> clazz) {
        try {
            context.startActivity(new Intent(context, clazz));
        } catch (Exception e) {
            JLog.e(clazz.getName() + e);
        }
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        try {
            Intent intent = new Intent(context, clazz);
            // When the bundle is null, putExtras is skipped and the activity starts without
            // extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            JLog.e(clazz.getName() + e);
        }
    }

    public static void startActivityNewTask(Context context, Class<?> clazz, Bundle bundle) {
        try {
            Intent intent = new Intent(context, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // NEW_TASK lets a context that is not an activity, such as an application or service
            // context, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            JLog.e(clazz.getName() + e);
        }
    }

}
