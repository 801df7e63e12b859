/*
 * Starts the app from the package's launch intent, follows SplashActivity on to MainActivity, and
 * checks the app's uncaught-exception handling. The first test also prints every visible text of
 * the screen it reaches and saves a PNG of that screen under the buildDir property, or under
 * target when the property is not set.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.main.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the manifest's launcher shows the version, after 1.5 s the home tab of MainActivity
 * shows the stand-in's data. Prints the texts of the screen reached and saves its picture.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void launcherShowsVersionThenHomeTabWithData() throws Exception {
        // The launch intent comes from the package manager, so it is the one the manifest declares
        // for the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = launch(SplashActivity.class, launch);
        // On failure the message lists every text shown on the splash screen.
        assertTrue(texts(splash).toString(), shows(splash, "版本1.0.0"));

        // Advances the main looper by 1.5 s of simulated time so the splash timer fires.
        runFor(1500);
        final MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(main.findViewById(R.id.fl_index).isSelected());
        // More than three items means the three fixed home cells plus at least one complaint row.
        waitUntil(() -> shows(main, "水质状况简报") && ((RecyclerView) main.findViewById(R.id.mRv)).getAdapter().getItemCount() > 3);

        System.out.println("== Screen reached: " + main.getClass().getSimpleName());
        for (String text : texts(main)) {
            System.out.println(text);
        }
        System.out.println("== Screenshot: " + screenshot(main, new File(System.getProperty("buildDir", "target"), "start-screen.png")).getAbsolutePath());
    }

    /** An uncaught exception closes the app's screens and ends its process, as the crash toast says. */
    @Test
    public void uncaughtExceptionEndsTheProcess() {
        MainActivity main = startApp();
        // Calls the installed default handler directly instead of throwing, so the test thread
        // itself survives.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        assertTrue(main.isFinishing());
        // ShadowProcess records the kill instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1 px, because createBitmap throws on a zero width or
        // height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the output folder on a first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
