/*
 * Runs the chief's centre in MainActivity against the stub server and checks four things: the
 * river fields it loads, a pull to refresh, signing in, and the entries that open other screens.
 * The sign-in tests compare the screen with the stub's "signs" table. signElsewhere writes a sign
 * straight to the stub with the app token, so the centre only learns of it when it asks the server
 * again. centreView finds the centre's root view in MainActivity so that each lookup stays inside
 * it.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.MailListActivity;
import com.evsavo.app.water.ui.module.personal.activity.RiverInfoStaticsActivity;
import com.evsavo.app.water.ui.module.personal.activity.RiverPatrolActivity;
import com.evsavo.app.water.ui.module.personal.activity.SettingActivity;
import com.evsavo.app.water.ui.module.personal.activity.SignRecordActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverInfoContainerActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The river chief's centre, signing in, the sign-in records and "my river". */
public class ChiefCentreTest extends AppTestCase {

    /** The centre shows the chief's river from the stand-in, reloads on a pull, and its entries open their screens. */
    @Test
    public void centreShowsRiverReloadsOnPullAndOpensEntries() throws Exception {
        MainActivity main = chiefCentre();
        View centre = centreView(main);
        // The centre fills in after an asynchronous load, so the test waits for both the river
        // name and the sign button before it reads any field.
        waitUntil(() -> "清溪河".contentEquals(text(centre, R.id.tv_river_name))
                && centre.findViewById(R.id.bt_sign).getVisibility() == View.VISIBLE);
        assertEquals("市级", text(centre, R.id.tv_river_level));
        assertEquals("王建国", text(centre, R.id.tv_resp_river_leader));
        assertEquals("陈静", text(centre, R.id.tv_liaison_man));
        assertEquals("市级河长", text(centre, R.id.tv_contact_depart));
        assertEquals("13900000011", text(centre, R.id.tv_contact_mobile));

        // Signed in on another device: a pull reloads the centre with the stand-in's state.
        signElsewhere();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) centre.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(refresh);
        // Waiting for the refresh indicator to stop as well means the checks below read the
        // reloaded state, not what was on screen before the pull.
        waitUntil(() -> centre.findViewById(R.id.tv_already_sign).getVisibility() == View.VISIBLE && !refresh.isRefreshing());
        // Once the server reports a sign, the sign button is hidden while the "已签到" label shows,
        // so the two views never show at the same time.
        assertEquals(View.GONE, centre.findViewById(R.id.bt_sign).getVisibility());
        assertEquals("清溪河", text(centre, R.id.tv_river_name));

        // Robolectric's getNextStartedActivity removes the intent it returns, so each assertOpens
        // checks exactly the intent that its own click started, in the order of the clicks.
        assertOpens(main, centre.findViewById(R.id.fl_my_river), RiverInfoContainerActivity.class);
        assertOpens(main, centre.findViewById(R.id.fl_river_patrol_record), RiverPatrolActivity.class);
        assertOpens(main, centre.findViewById(R.id.fl_contacts), MailListActivity.class);
        assertOpens(main, centre.findViewById(R.id.fl_river_info_statistics), RiverInfoStaticsActivity.class);
        assertOpens(main, centre.findViewById(R.id.fl_setting), SettingActivity.class);
    }

    /** Signing in stores today's sign, shows "已签到", and the records of this month list it. */
    @Test
    public void signInIsStoredAndListedInThisMonthsRecords() throws Exception {
        MainActivity main = chiefCentre();
        View centre = centreView(main);
        waitUntil(() -> centre.findViewById(R.id.bt_sign).getVisibility() == View.VISIBLE);
        click(centre.findViewById(R.id.bt_sign));
        waitUntil(() -> centre.findViewById(R.id.tv_already_sign).getVisibility() == View.VISIBLE);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(centre, R.id.tv_already_sign).contains("已签到"));
        // This uses the pattern that stored times are expected to begin with, formatted in the
        // JVM's default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int mine = 0;
        // This counts stored signs whose userId is 2 and whose time begins with today's date.
        // Exactly one must match, so the tap stored a sign and did not store two.
        for (JsonElement e : stub.table("signs")) {
            JsonObject sign = e.getAsJsonObject();
            if (sign.get("userId").getAsInt() == 2 && sign.get("time").getAsString().startsWith(today)) {
                mine++;
            }
        }
        assertEquals(1, mine);

        click(centre.findViewById(R.id.fl_right));
        SignRecordActivity records = next(main, SignRecordActivity.class);
        waitUntil(() -> shows(records, today));
        // In a yyyy-MM-dd string, characters 0 to 3 are the year and 5 to 6 are the month, so the
        // header must show today's year and two-digit month.
        assertEquals(today.substring(0, 4), text(records, R.id.tv_year_detail));
        assertEquals(today.substring(5, 7), text(records, R.id.tv_month_detail));

        // Another month of this year: the stand-in has no sign there.
        click(records.findViewById(R.id.tv_month_detail));
        RecyclerView months = (RecyclerView) records.findViewById(R.id.mRv_month);
        assertEquals(View.VISIBLE, months.getVisibility());
        // The other month is "01", or "02" when today is in January, so it always differs from the
        // current month and stays in the same year.
        String other = today.substring(5, 7).equals("01") ? "02" : "01";
        click(find(months, other));
        waitUntil(() -> shows(records, "暂无签到数据"));
        assertEquals(other, text(records, R.id.tv_month_detail));
        // After switching months, the row with today's sign must be gone as well as the empty
        // message being shown.
        assertFalse(shows(records, today));
    }

    /** The stand-in's state wins: signed elsewhere after the centre loaded, a tap is refused with its message. */
    @Test
    public void secondSignInTheSameDayIsRefused() throws Exception {
        MainActivity main = chiefCentre();
        View centre = centreView(main);
        // The button is visible before the sign is written elsewhere, so the screen still offers
        // signing and only the server's answer can refuse it.
        waitUntil(() -> centre.findViewById(R.id.bt_sign).getVisibility() == View.VISIBLE);
        signElsewhere();
        int before = stub.table("signs").size();
        click(centre.findViewById(R.id.bt_sign));
        waitUntil(() -> "今天已经签到过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The table size is unchanged, so the refusal stored no second sign for the day.
        assertEquals(before, stub.table("signs").size());
    }

    /** "我的河段" opens the river screen on the chief's river, with its four tabs. */
    @Test
    public void myRiverOpensTheChiefsRiverWithFourTabs() {
        MainActivity main = chiefCentre();
        View centre = centreView(main);
        waitUntil(() -> "清溪河".contentEquals(text(centre, R.id.tv_river_name)));
        RiverInfoContainerActivity river = open(main, R.id.fl_my_river, RiverInfoContainerActivity.class);
        assertTrue(shows(river, "我的河道"));
        // This waits for the river's section and reservoir to arrive in the first tab before
        // switching tabs.
        waitUntil(() -> shows(river, "清溪河东城段") && shows(river, "青山水库"));
        click(river.findViewById(R.id.tv_river_info_tab2));
        waitUntil(() -> shows(river, "清溪桥断面") && shows(river, "7.1"));
        // Another indicator, then another point: the chart and its title go back to the first indicator.
        click(river.findViewById(R.id.tv_river_info_quality_tab4));
        assertEquals("总磷趋势图", text(river, R.id.tv_river_info_page2_chart_name));
        // getChildAt(1) is the second tag of the flow layout. The wait for "6.7" makes sure that
        // point's data has loaded before the chart title is read.
        click(((ViewGroup) river.findViewById(R.id.tagFlowLayout)).getChildAt(1));
        waitUntil(() -> shows(river, "6.7"));
        assertEquals("溶解氧趋势图", text(river, R.id.tv_river_info_page2_chart_name));
        // Patrols of this month: the stand-in has none of its river yet.
        click(river.findViewById(R.id.tv_river_info_tab3));
        // The patrol tab shows this year-and-month header, built here with the same pattern in the
        // default time zone.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        waitUntil(() -> shows(river, month) && shows(river, "暂无巡查记录"));
        click(river.findViewById(R.id.tv_river_info_tab4));
        waitUntil(() -> shows(river, "河面漂浮垃圾较多"));
    }

    /** The view of the chief's centre in MainActivity. */
    private static View centreView(MainActivity main) {
        // The walk starts from a view known to be inside the centre. findViewById searches a view
        // and its descendants, so the first ancestor that can find top_bar is returned. The loop
        // has no other exit, so some ancestor must hold top_bar.
        View view = main.findViewById(R.id.fl_my_river);
        while (view.findViewById(R.id.top_bar) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Signs the logged-in chief in straight at the stand-in, as another device would. */
    private static void signElsewhere() throws Exception {
        // The request carries the current account's app token, so the stub records the sign for
        // the same chief the screen shows.
        callStub("sign/addSignByMobile.do?token=" + AccountManager.getInstance().getAppToken());
    }

    /**
     * Clicks an entry, then checks that the next activity started from the given screen is the
     * expected class, compared by class name.
     */
    private static void assertOpens(Activity from, View entry, Class<? extends Activity> screen) {
        click(entry);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
