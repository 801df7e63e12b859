/*
 * Tests the river tab's pager and the four tabs of a river page: profile, monitoring, patrols and
 * complaints. Login, logout and collecting change how many pages the pager holds, so each test
 * re-clicks the river tab and waits for the adapter count and the title. Results are checked
 * against stub's tables. Private helpers read a tab's text, read the trend chart's plotted values,
 * and swipe the pager with a hand-built touch sequence. Login state matters throughout: the
 * logged-out test checks that collect and complain lead to LoginActivity and change nothing, while
 * a like still counts once.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.app.water.ui.module.index.activity.ComplainSolutionInfoShowActivity;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.LoginActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.PatrolRecordDetailActivity;
import com.evsavo.app.water.ui.module.riverinfo.fragment.ComplainSuggestionFragment;
import com.evsavo.app.water.ui.module.riverinfo.fragment.RiverInfoPage1Fragment;
import com.evsavo.app.water.ui.module.riverinfo.fragment.RiverInfoPage2Fragment;
import com.evsavo.app.water.ui.module.riverinfo.fragment.RiverInfoPage3Fragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The river tab pages through the collected rivers, and each river page has
 * its four tabs (profile, monitoring, patrols, complaints).
 */
public class RiverInfoTest extends AppTestCase {

    /** One page when logged out, a page per collected river after login, back to one after logout. */
    @Test
    public void riverTabPagesThroughCollectedRiversAndReloadsOnLoginAndLogout() {
        MainActivity main = startApp();
        riverTab(main);
        ViewPager pager = main.findViewById(R.id.noScrollViewPager);
        // Logged out, the pager holds a single page.
        assertEquals(1, pager.getAdapter().getCount());

        // The number 2 and the credentials are passed to the shared login helper as they stand.
        login(main, 2, "13800000001", "123456");
        // Re-clicking the tab is what makes it reload for the logged-in user.
        click(main.findViewById(R.id.fl_river_info));
        // The page count, the first page's title and a profile value are awaited together, so a
        // partly loaded page does not pass.
        waitUntil(() -> pager.getAdapter().getCount() == 2 && "清溪河".equals(title(main)) && shows(main, "86.0km"));
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("白沙江", title(main));
        // The second collected river's page shows its own area.
        assertTrue(texts(page(main)).contains("西湖区"));

        click(main.findViewById(R.id.fl_personal_center));
        click(main.findViewById(R.id.bt_login_out));
        click(main.findViewById(R.id.fl_river_info));
        // After logout the single page offers the collect button again, so it shows a river that
        // is not collected.
        waitUntil(() -> pager.getAdapter().getCount() == 1 && "清溪河".equals(title(main)) && texts(page(main)).contains("收藏"));
        assertEquals(0, pager.getCurrentItem());
    }

    /** A server that names no major river: the river tab keeps its one page, with no river on it. */
    @Test
    public void noMajorRiverLeavesOnePage() throws Exception {
        // Gives every river a parentId of 1, which leaves the server with no major river to show.
        reseed(seed -> {
            for (JsonElement river : seed.getAsJsonArray("rivers")) {
                river.getAsJsonObject().addProperty("parentId", 1);
            }
        });
        MainActivity main = startApp();
        click(main.findViewById(R.id.fl_river_info));
        // Nothing on screen changes in this case, so the test waits one second of wall-clock time
        // for the reply before asserting.
        long answered = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.noScrollViewPager)).getAdapter().getCount());
        // With no river loaded, the title is the tab's own heading.
        assertEquals("河流信息", title(main));
    }

    /**
     * A river's profile (details, sections, route markers, like, uncollect), its monitoring
     * (tags, coloured readings, trend per indicator), its patrols of a picked month and its complaints.
     */
    @Test
    public void riverPageShowsProfileMonitoringPatrolsAndComplaints() {
        MainActivity main = residentCentre();
        riverTab(main);
        waitUntil(() -> shows(main, "已收藏") && shows(main, "清溪河西湖段"));
        List<String> profile = texts(tab(main, RiverInfoPage1Fragment.class).getView());
        assertTrue(profile.toString(), profile.containsAll(Arrays.asList("32.6km", "东城区、西湖区", "市级", "青山水库", "入江口", "清溪河东城段", "李红", "陈立")));
        // The map's marker titles are compared as sets, so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("清溪河", "清溪河东城段", "清溪河西湖段")),
                new HashSet<>(markers(((RiverInfoPage1Fragment) tab(main, RiverInfoPage1Fragment.class)).mMapView)));

        click(profileButton(main, R.id.tv_river_info_examination_section_tab_layout3));
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first river's thumbs go from 12 to 13.
        assertEquals(13, stub.table("rivers").get(0).getAsJsonObject().get("thumbs").getAsInt());

        // Monitoring: the first point's newest readings (all class II), then the second point's NH3-N trend.
        click(page(main).findViewById(R.id.tv_river_info_tab2));
        // The monitoring fragment exists only after its tab is clicked, so its presence is part of
        // the wait.
        waitUntil(() -> tab(main, RiverInfoPage2Fragment.class) != null && "7.1".equals(text(main, RiverInfoPage2Fragment.class, R.id.tv_river_quality_DO_info)));
        View monitoring = tab(main, RiverInfoPage2Fragment.class).getView();
        assertTrue(texts(monitoring).containsAll(Arrays.asList("清溪桥断面", "入江口断面", "3.2", "0.29", "0.08")));
        int classII = main.getResources().getColor(R.color.water_quality_II);
        for (int id : new int[]{R.id.tv_river_quality_DO_info, R.id.tv_river_quality_CODMN_info, R.id.tv_river_quality_NH3N_info, R.id.tv_river_quality_TP_info}) {
            // All four readings of the first point are coloured as water quality class II.
            assertEquals(classII, ((TextView) monitoring.findViewById(id)).getCurrentTextColor());
        }
        // Seven dissolved-oxygen values of the first monitoring point, oldest first.
        assertEquals(Arrays.asList(7.9f, 7.6f, 7.2f, 7.0f, 6.8f, 6.9f, 7.1f), chart(monitoring));
        // Tag 1 is the second monitoring point; its dissolved oxygen is 6.7.
        click(((ViewGroup) monitoring.findViewById(R.id.tagFlowLayout)).getChildAt(1));
        waitUntil(() -> "6.7".equals(text(main, RiverInfoPage2Fragment.class, R.id.tv_river_quality_DO_info)));
        // The third quality tab is ammonia nitrogen, whose trend has six values for this point.
        click(monitoring.findViewById(R.id.tv_river_info_quality_tab3));
        assertEquals("氨氮趋势图", text(main, RiverInfoPage2Fragment.class, R.id.tv_river_info_page2_chart_name));
        assertEquals(Arrays.asList(0.26f, 0.27f, 0.35f, 0.38f, 0.41f, 0.4f), chart(monitoring));
        // Another point redraws the first indicator under its own title.
        click(((ViewGroup) monitoring.findViewById(R.id.tagFlowLayout)).getChildAt(0));
        waitUntil(() -> "7.1".equals(text(main, RiverInfoPage2Fragment.class, R.id.tv_river_quality_DO_info)));
        assertEquals("溶解氧趋势图", text(main, RiverInfoPage2Fragment.class, R.id.tv_river_info_page2_chart_name));
        assertEquals(Arrays.asList(7.9f, 7.6f, 7.2f, 7.0f, 6.8f, 6.9f, 7.1f), chart(monitoring));

        click(page(main).findViewById(R.id.tv_river_info_tab3));
        View patrols = tab(main, RiverInfoPage3Fragment.class).getView();
        // No month is picked yet, so the patrol list shows its empty message first.
        waitUntil(() -> texts(patrols).contains("暂无巡查记录"));
        pickMonth(patrols.findViewById(R.id.tv_river_info_select_date), 2025, 6);
        waitUntil(() -> texts(patrols).containsAll(Arrays.asList("2025年06月", "2025-06-17", "2025-06-10", "2025-06-03")));
        // The first row opens a patrol whose detail has one image.
        click(((RecyclerView) patrols.findViewById(R.id.mRv)).getChildAt(0));
        PatrolRecordDetailActivity patrol = next(main, PatrolRecordDetailActivity.class);
        waitUntil(() -> shows(patrol, "入江口水体颜色偏黄。"));
        assertEquals(1, ((RecyclerView) patrol.findViewById(R.id.images_recyclerView)).getAdapter().getItemCount());

        // Complaints of the river and its sections; one opens its detail.
        click(page(main).findViewById(R.id.tv_river_info_tab4));
        View complaints = tab(main, ComplainSuggestionFragment.class).getView();
        waitUntil(() -> texts(complaints).contains("夜间有人电鱼"));
        // Four complaints: those filed on the river and on its sections.
        assertEquals(4, ((RecyclerView) complaints.findViewById(R.id.mRv)).getAdapter().getItemCount());
        // Only the bottom area of the row opens the detail, so the click targets it.
        click(((RecyclerView) complaints.findViewById(R.id.mRv)).getChildAt(0).findViewById(R.id.rl_cell_river_info_bottom));
        ComplainSolutionInfoShowActivity complaint = next(main, ComplainSolutionInfoShowActivity.class);
        waitUntil(() -> shows(complaint, "入江口附近晚上经常有人电鱼。") && shows(complaint, "未处理"));

        // Uncollecting the river takes it out of the river tab.
        click(page(main).findViewById(R.id.tv_river_info_tab1));
        // The fourth profile button uncollects the river; the pager drops to one page showing 白沙江.
        click(profileButton(main, R.id.tv_river_info_examination_section_tab_layout4));
        ViewPager pager = main.findViewById(R.id.noScrollViewPager);
        waitUntil(() -> pager.getAdapter().getCount() == 1 && "白沙江".equals(title(main)));
        // Only river 4 is left in the first user's collected list.
        assertEquals("[4]", stub.table("users").get(0).getAsJsonObject().get("collected").toString());
    }

    /** Logged out, collect and complain ask to log in first; a like counts once per device. */
    @Test
    public void loggedOutCollectAndComplainAskToLogInAndLikeCountsOnce() {
        MainActivity main = startApp();
        riverTab(main);
        // The collect and complain buttons both show the login prompt when logged out, and
        // confirming opens LoginActivity with account type 1.
        for (int button : new int[]{R.id.tv_river_info_examination_section_tab_layout4, R.id.tv_river_info_examination_section_tab_layout1}) {
            click(profileButton(main, button));
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(texts(prompt.getWindow().getDecorView()).contains("您还未登录，请先去登录"));
            click(prompt.findViewById(R.id.iv_sure));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(1, opened.getIntExtra("KEY_ACCOUNT_TYPE", -1));
        }
        assertEquals("[1,4]", stub.table("users").get(0).getAsJsonObject().get("collected").toString());
        // Neither button changed anything: collected is still [1,4] and there are still six
        // advices.
        assertEquals(6, stub.table("advices").size());

        // Liking needs no login; the second tap is refused, so thumbs end at 13, not 14.
        click(profileButton(main, R.id.tv_river_info_examination_section_tab_layout3));
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        click(profileButton(main, R.id.tv_river_info_examination_section_tab_layout3));
        waitUntil(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, stub.table("rivers").get(0).getAsJsonObject().get("thumbs").getAsInt());
    }

    /**
     * Reads a view's text within the given tab fragment of the current river page.
     */
    private static String text(MainActivity main, Class<?> tab, int id) {
        return text(tab(main, tab).getView(), id);
    }

    /** The values of the trend chart's line. */
    private static List<Float> chart(View monitoring) {
        // The chart is the first child of its container, and only the first line's y values are
        // returned.
        LineChartView chart = (LineChartView) ((ViewGroup) monitoring.findViewById(R.id.rl_line_chart_view)).getChildAt(0);
        List<Float> values = new ArrayList<>();
        for (PointValue point : chart.getLineChartData().getLines().get(0).getValues()) {
            values.add(point.getY());
        }
        return values;
    }

    /** Drags the pager a page to the left, as a finger does. */
    private static void swipeLeft(View pager) {
        // With a width of 1000 the finger goes down at x 900, moves 80 each step to 100, and lifts
        // at 100, all at 80% of the height.
        int width = pager.getWidth();
        float y = pager.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, width * (0.9f - i * 0.08f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        // A second of run time lets the pager settle on the new page before it is read.
        runFor(1000);
    }
}
