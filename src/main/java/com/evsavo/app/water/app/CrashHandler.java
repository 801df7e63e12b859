/*
 * Handles uncaught exceptions by showing a toast, scheduling MainActivity to relaunch one second
 * later through AlarmManager, finishing all activities and killing the process. The previous
 * default handler is captured at construction and is used only when the throwable is null, since
 * showErrorToast returns true for any other input.
 */
package com.evsavo.app.water.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.evsavo.app.common.base.BaseApplication;
import com.evsavo.app.water.ui.module.main.MainActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CatchExcep";
    private Thread.UncaughtExceptionHandler defaultHandler =
            Thread.getDefaultUncaughtExceptionHandler();


    BaseApplication application;
	public CrashHandler(BaseApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		if (!showErrorToast(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        } else {
            try {
                // Gives the toast thread time to show its message before the process is killed.
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                Log.e(TAG, "error : ", e1);
            }
			Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);  
			PendingIntent restartIntent = PendingIntent.getActivity(application.getApplicationContext(), 0,  
			        intent,Intent.FLAG_ACTIVITY_NEW_TASK);  
			AlarmManager mgr = (AlarmManager)application.getSystemService(Context.ALARM_SERVICE);  
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,  
			        restartIntent); // 1秒钟后重启应用  
			//退出程序  
			application.activityStack.finishAll();
			Process.killProcess(Process.myPid());
		}
	}

	private boolean showErrorToast(Throwable e){
		if(e == null){
			return false;
		}
		new Thread(){
			@Override
			public void run() {
				// Toast needs a Looper on the calling thread, so this helper thread creates one
				// and loops, letting the toast show while the crashed thread sleeps.
				Looper.prepare();
				Toast.makeText(application.getApplicationContext(), "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}.start();
		
		return true;
	}
	
}
