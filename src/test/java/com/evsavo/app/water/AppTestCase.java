/*
 * Base class for the app's Robolectric tests. It starts one BackendStub for the whole JVM, points
 * the app at it through the water.baseUrl property, and resets the stub's data before each test.
 * The helpers act as a user would (click, type, tap text, drag, pull to refresh, pick photos or a
 * month) and then run the main looper, where the stub's answers are delivered. waitUntil is the
 * only polling step that other helpers build on. next() builds whichever activity a screen started
 * last, so open, openRow and the login helpers go from screen to screen through it.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.evsavo.app.stub.BackendStub;
import com.evsavo.app.water.ui.image.MultiImageSelectorActivity;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.LoginActivity;
import com.evsavo.app.water.ui.module.personal.activity.SettingActivity;
import com.evsavo.app.water.ui.module.riverinfo.fragment.RiverInfoContainerFragment;
import com.evsavo.app.water.ui.module.riverinfo.fragment.RiverInfoPage1Fragment;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** Starts the backend stand-in once, points the app at it, and drives screens the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so one server serves every test class run in the same JVM. It is started lazily by
     * the first test.
     */
    protected static BackendStub stub;

    @Before
    public void startBackend() {
        if (stub == null) {
            // Retrofit hands its callbacks to the main thread only on Dalvik, as on a phone: let it see one.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                // Class.forName initializes the class while the property says Dalvik. The finally
                // restores the real name, so other code keeps seeing the actual VM.
                Class.forName("retrofit2.Platform");
            } catch (ClassNotFoundException e) {
                // Without Retrofit on the classpath no test can run, so this fails at once.
                throw new AssertionError(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            stub = BackendStub.start();
            System.setProperty("water.baseUrl", stub.baseUrl());
        }
        // Runs before every test, so each one starts from the seed data.
        stub.reset();
    }

    /** Each test is a fresh app process: the screens of earlier tests no longer get the app's events. */
    @After
    public void forgetEventSubscribers() {
        // EventBus.getDefault() creates a new bus when this field is null, so the next test's
        // screens register on a fresh one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds, giving the stand-in's answers time to arrive. */
    protected static void waitUntil(Callable<Boolean> condition) {
        // A deadline of 15 s of wall time, since the stub answers from its own threads.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // Runs every queued main looper task before each check, so answers already posted
                // are handled first.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the screen");
                }
                // Sleeps 20 ms between polls to give the stub's threads time to answer.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Timeouts and assertion failures inside the condition pass through unchanged; other
            // exceptions, including interruption, are wrapped so that callers declare no throws.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks like a user: ButterKnife ignores a second click until the main looper has run once. */
    protected static void click(View view) {
        view.performClick();
        // Running the looper once after each click lets the next click be accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run for the given time (timers such as the splash's). */
    protected static void runFor(long millis) {
        // Advances the main looper's clock by exactly this time, running each delayed task that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed with its views created.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Builds the activity that the given one started last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent it returns here, so one start can be built only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the actual intent when nothing was started or another screen was.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return launch(expected, intent);
    }

    /** The home screen as the launcher reaches it, with the home tab loaded. */
    protected static MainActivity startApp() {
        final MainActivity main = launch(MainActivity.class);
        // The home list's river cell text is the sign that the home tab has loaded.
        waitUntil(() -> shows(main, "水质状况简报"));
        return main;
    }

    /**
     * Logs in through the personal tab's login screen: identity tab 1 is the river chief's
     * (accounts hz001, hz002), tab 2 the resident's (13800000001); all with password 123456.
     */
    protected static LoginActivity login(MainActivity main, int identityTab, String account, String password) {
        final LoginActivity login = loginScreen(main, identityTab);
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_password, password);
        click(login.findViewById(R.id.bt_login));
        waitUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** The login screen the personal tab opens, on identity tab 1 (river chief) or 2 (resident). */
    protected static LoginActivity loginScreen(MainActivity main, int identityTab) {
        LoginActivity login = open(main, R.id.fl_personal_center, LoginActivity.class);
        // 1 picks the river chief tab; any other number picks the resident tab.
        click(login.findViewById(identityTab == 1 ? R.id.tv_login_identity_tab1 : R.id.tv_login_identity_tab2));
        return login;
    }

    /** Logs in with password 123456 and waits until the personal tab shows that identity's centre, a chief's with his river. */
    protected static MainActivity centre(MainActivity main, int identityTab, String account) {
        login(main, identityTab, account, "123456");
        // A chief's centre shows his river name and a resident's shows her complaint entry. The
        // wait requires that view to be shown and to carry text.
        int shown = identityTab == 1 ? R.id.tv_river_name : R.id.tv_my_complain_suggestion;
        waitUntil(() -> main.findViewById(shown) != null && main.findViewById(shown).isShown() && !text(main, shown).isEmpty());
        // Clears the login toast so that later assertions see only new toasts.
        ShadowToast.reset();
        return main;
    }

    /** The started app, logged in as the river chief hz001, on his centre. */
    protected static MainActivity chiefCentre() {
        return centre(startApp(), 1, "hz001");
    }

    /** The started app, logged in as the resident 13800000001, on her centre. */
    protected static MainActivity residentCentre() {
        return centre(startApp(), 2, "13800000001");
    }

    /** Logs out from the settings screen, which returns to the home tab. */
    protected static void logOut(MainActivity main) {
        SettingActivity setting = open(main, R.id.fl_setting, SettingActivity.class);
        click(setting.findViewById(R.id.bt_login_out));
        // Consumes the login screen that the settings screen starts without building it, so a
        // later next() does not pick it up.
        shadowOf(setting).getNextStartedActivity();
        waitUntil(() -> main.findViewById(R.id.fl_index).isSelected());
    }

    /** Clicks the entry once the screen has it and builds the screen it starts. */
    protected static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        // The entry may appear only after a load, so its presence is awaited before the click.
        waitUntil(() -> from.findViewById(entry) != null);
        click(from.findViewById(entry));
        return next(from, screen);
    }

    /** Every text shown on the screen, depth first. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            // Substring match: "版本1.0.0" is found inside a longer label.
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and only the typed text is read, not the hint.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static String text(View root, int id) {
        // The id must name a TextView under the root, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly without key events, which still fires the field's TextWatchers.
     */
    protected static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The shown TextView under the root whose text is exactly the given one. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An exact match via contentEquals, unlike the substring match in shows().
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text under the root and taps it where it listens for taps (itself or its row). */
    protected static void tap(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        View view = find(root, text);
        // Walks up to the first ancestor with a click listener; the text must sit under a
        // clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** For each case types its values into the fields, commits, and expects the toast that ends the case. */
    protected static void assertRefusals(Activity form, int[] fields, String[]... cases) {
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                // Each case holds one value per field followed by the expected toast. For example,
                // fields {a, b} with case {"x", "", "请输入..."} types x and nothing, then expects
                // that toast.
                type(form, fields[i], c[i]);
            }
            // Uses click, not submit, so each refusal must be decided on the screen itself,
            // without a request.
            click(form.findViewById(R.id.bt_commit));
            assertEquals(c[fields.length], ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the list's row that shows the text and builds the screen it opens. */
    protected static <T extends Activity> T openRow(Activity list, String text, Class<T> opens) {
        tap(list, text);
        return next(list, opens);
    }

    /** A real image file of size x size pixels, PNG or JPEG by its name. */
    protected static File photo(String name, int size) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank size × size bitmap. A name ending in .png gives PNG and any other name gives
            // JPEG at quality 90.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    .compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** Taps the form's add cell and hands the files back as MultiImageSelectorActivity does; returns its request. */
    protected static Intent pickPhotos(Activity form, File... photos) {
        GridView grid = (GridView) form.findViewById(R.id.grid_view_images);
        // The add cell is the grid's last cell.
        click(cell(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.iv_photo));
        // Takes the started intent together with its request code, so the result can be sent back
        // to the same request.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File photo : photos) {
            paths.add(photo.getAbsolutePath());
        }
        // Returns the file paths under select_result, the extra the form reads from the image
        // picker.
        shadowOf(form).receiveResult(request, 1, new Intent().putStringArrayListExtra("select_result", paths));
        return request;
    }

    /** Waits until the form's photo cells, from the first, show these upload states. */
    protected static void waitForPhotos(Activity form, String... states) {
        GridView grid = (GridView) form.findViewById(R.id.grid_view_images);
        waitUntil(() -> {
            // Each poll advances the looper by 20 ms so the grid can lay out again.
            runFor(20); // a frame lays the grid out again
            for (int i = 0; i < states.length; i++) {
                // Compares each cell's tv_status from position 0. Cells beyond the given states
                // are not checked.
                if (!states[i].contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_status)).getText())) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The grid's cell at the position, once the grid has laid it out. */
    protected static View cell(GridView grid, int position) {
        // Waits until each adapter item has a child view and no layout is pending, so getChildAt
        // matches the adapter position.
        waitUntil(() -> grid.getChildCount() == grid.getAdapter().getCount() && !grid.isLayoutRequested());
        return grid.getChildAt(position);
    }

    /** A finger moving dy over the view (negative: up, scrolling a list down), held still, then lifted. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts 5 px from the bottom when moving up and 5 px from the top when moving down. With
        // dy -300 on an 800 px view, the finger goes from 795 to 495.
        float x = view.getWidth() / 2f, y = dy < 0 ? view.getHeight() - 5 : 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 20; k++) {
            // 20 moves 10 ms apart cover dy in equal steps. The finger then rests until 600 ms so
            // the lift adds no fling speed.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y + dy * k / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Pulls the view down past its top, into its refresh layout. The spinner tells the screen to refresh when
     * its view animation ends; view animations advance only in drawn frames, so frames are drawn meanwhile
     * with their drawing time, as the window would.
     */
    protected static void pullToRefresh(View view) {
        // Real view animations are turned on only for this pull, and the finally turns them off
        // again even on failure.
        ShadowView.setUseRealViewAnimations(true);
        try {
            // 5000 px goes far past any refresh threshold.
            drag(view, 5000);
            View root = view.getRootView();
            // The root must already be laid out, since createBitmap throws on a zero size.
            Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
            Object window = ReflectionHelpers.getField(root, "mAttachInfo");
            for (int frame = 0; frame < 40; frame++) {
                runFor(16);
                // Each frame gets the current uptime as its drawing time, so the animation moves:
                // 40 frames of 16 ms cover about 640 ms.
                ReflectionHelpers.setField(window, "mDrawingTime", SystemClock.uptimeMillis());
                root.draw(canvas);
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** Restarts the stand-in on its seed as the change leaves it; stub.reset() brings the shipped seed back. */
    protected static void reseed(Consumer<JsonObject> change) throws Exception {
        // Starts from the stub's shipped seed.json resource.
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                BackendStub.class.getResourceAsStream("seed.json"), "UTF-8")).getAsJsonObject();
        change.accept(seed);
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
        System.setProperty("stub.seed", file.getPath());
        try {
            stub.reset();
        } finally {
            // Clearing the property means the reset at the next test loads the shipped seed again.
            System.clearProperty("stub.seed");
        }
    }

    /** Sends a request straight to the stand-in, as another device would, and reads its answer. */
    protected static void callStub(String request) throws Exception {
        try (InputStream in = new URL(stub.baseUrl() + request).openStream()) {
            // Reads the whole answer so the request completes. An error status makes openStream
            // throw, which fails the calling test.
            while (in.read() != -1) {
            }
        }
    }

    protected static List<String> markers(MapView map) {
        List<String> titles = new ArrayList<>();
        // Titles come in the order the map returns its on-screen markers.
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /** Opens the river tab and waits for its first river, 清溪河. */
    protected static void riverTab(MainActivity main) {
        click(main.findViewById(R.id.fl_river_info));
        // The river tab is ready once its top bar shows the first river.
        waitUntil(() -> "清溪河".equals(title(main)));
    }

    /** The river page (RiverInfoFragment) the river tab shows now. */
    protected static View page(MainActivity main) {
        return pageFragment(main).getView();
    }

    private static Fragment pageFragment(MainActivity main) {
        Fragment container = main.getSupportFragmentManager().findFragmentByTag(RiverInfoContainerFragment.class.getName());
        ViewPager pager = main.findViewById(R.id.noScrollViewPager);
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            // Each page's KEY_COLLECTION_POSITION argument is matched against the pager's current
            // item. If no page matches, the check fails.
            if (f.getArguments().getInt("KEY_COLLECTION_POSITION") == pager.getCurrentItem()) {
                return f;
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    /** One of the four tabs of the river page shown now, or null before it was opened. */
    protected static Fragment tab(MainActivity main, Class<?> type) {
        // The river page tags its child tabs with their class names.
        return pageFragment(main).getChildFragmentManager().findFragmentByTag(type.getName());
    }

    protected static View profileButton(MainActivity main, int id) {
        // The RiverInfoPage1Fragment tab must already be open, or tab() returns null here.
        return tab(main, RiverInfoPage1Fragment.class).getView().findViewById(id);
    }

    protected static String title(MainActivity main) {
        View root = main.getSupportFragmentManager().findFragmentByTag(RiverInfoContainerFragment.class.getName()).getView();
        return ((CustomTopBar) root.findViewById(R.id.top_bar)).getTitleTextView().getText().toString();
    }

    /**
     * Opens the month dialog from the given label and picks the month with the pickers' lower
     * buttons (one less per tap; the month wheel wraps), then confirms.
     */
    protected static void pickMonth(View label, int year, int month) {
        click(label);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // hour_input takes the year and minute_input the month. Calendar.MONTH counts from 0,
        // hence the +1. Going from March to November takes (3 − 11 + 12) % 12 = 4 taps, wrapping
        // past 1 to 12.
        tapDown(dialog.findViewById(R.id.hour_input), now.get(Calendar.YEAR) - year);
        tapDown(dialog.findViewById(R.id.minute_input), (now.get(Calendar.MONTH) + 1 - month + 12) % 12);
        click(dialog.findViewById(R.id.tv_confirm));
    }

    private static void tapDown(NumberPicker picker, int times) {
        for (int i = 0; i < times; i++) {
            // The picker's last child is its lower button, and each tap goes through click so the
            // looper runs between taps.
            click(picker.getChildAt(picker.getChildCount() - 1));
        }
    }
}
