/*
 * Runs the chief's patrol list, patrol report, address book and statistics screens against the
 * stub server. It checks what the screens show and what the stub stored in its "patrols" table and
 * uploaded images. The patrol tests go from list to report to list again. A commit must finish the
 * report, add one row to the table and put the new patrol at the top of the list. Private helpers
 * open a situation's choices, upload picked files and wait for them, and turn chart data and list
 * adapters into plain lists and counts, so the tests can poll while data is still loading.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.MailListActivity;
import com.evsavo.app.water.ui.module.personal.activity.PatrolReportActivity;
import com.evsavo.app.water.ui.module.personal.activity.RiverInfoStaticsActivity;
import com.evsavo.app.water.ui.module.personal.activity.RiverPatrolActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.PatrolRecordDetailActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/** The chief's patrols and patrol report, the address book and the statistics. */
public class ChiefRecordsTest extends AppTestCase {

    /** The patrol list, a record's detail, and a report with choices and photos that then heads the list. */
    @Test
    public void patrolReportWithPhotosIsStoredAndHeadsTheList() throws Exception {
        MainActivity main = chiefCentre();
        RiverPatrolActivity list = open(main, R.id.fl_river_patrol_record, RiverPatrolActivity.class);
        // Four rows is the list the stub holds at start; a fifth appears only after the report
        // below is committed.
        waitUntil(() -> rows(list) == 4);
        assertTrue(shows(list, "2025-06-17") && shows(list, "清溪河东城段"));
        PatrolRecordDetailActivity old = openRow(list, "2025-06-17", PatrolRecordDetailActivity.class);
        waitUntil(() -> "入江口水体颜色偏黄。".contentEquals(((TextView) old.findViewById(R.id.et_patrol_record_problem)).getText()));

        PatrolReportActivity report = open(list, R.id.bt_patrol_report, PatrolReportActivity.class);
        assertTrue(shows(report, "巡查河道：清溪河"));
        choose(report, R.id.tv_patrol_record_situation1_select, R.id.tv_patrol_record_situation1_select3);
        choose(report, R.id.tv_patrol_record_situation3_select, R.id.tv_patrol_record_situation3_select2);
        choose(report, R.id.tv_patrol_record_situation6_select, R.id.tv_patrol_record_situation6_select2);
        // The three chosen labels must replace the choosers' text before anything is committed.
        assertTrue(shows(report, "已完成") && shows(report, "存在") && shows(report, "有"));
        type(report, R.id.et_patrol_record_problem, "东城桥下游有人倾倒建筑垃圾。");
        type(report, R.id.et_patrol_record_dealWith_way, "已通知城管当日清运。");
        uploadPhotos(report, 2);
        click(report.findViewById(R.id.bt_commit));
        // The report finishing is the sign that the commit was answered; the stored row is read
        // only after that.
        waitUntil(report::isFinishing);

        JsonArray patrols = stub.table("patrols");
        // The new patrol is the last element of the table. The three chosen options arrive as
        // these codes, so any change to how choices map to codes fails here.
        JsonObject stored = patrols.get(patrols.size() - 1).getAsJsonObject();
        assertEquals("东城桥下游有人倾倒建筑垃圾。", stored.get("existQuestions").getAsString());
        assertEquals(2, stored.get("status").getAsInt());
        assertEquals(0, stored.get("isIllegalPatrol").getAsInt());
        assertEquals(1, stored.get("isWaterQualityNormal").getAsInt());
        assertEquals(2, stored.getAsJsonArray("images").size());

        RiverPatrolActivity again = open(main, R.id.fl_river_patrol_record, RiverPatrolActivity.class);
        waitUntil(() -> rows(again) == 5);
        RecyclerView rv = (RecyclerView) again.findViewById(R.id.mRv);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first laid-out row must carry today's date, which shows that the new patrol heads
        // the list and is not added at the end.
        assertTrue(texts(rv.getChildAt(0)).contains(today));
        PatrolRecordDetailActivity detail = openRow(again, today, PatrolRecordDetailActivity.class);
        waitUntil(() -> "已通知城管当日清运。".contentEquals(((TextView) detail.findViewById(R.id.et_patrol_record_solute_method)).getText()));
        assertTrue(shows(detail, "已完成") && shows(detail, "存在") && shows(detail, "有"));
        RecyclerView photos = (RecyclerView) detail.findViewById(R.id.images_recyclerView);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // Both uploaded photos come back with the stored record, and the detail shows its image
        // list only when there are images.
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /** The patrol report's rules: problem and measures are required; four photos use up the picker, a removed one frees a place. */
    @Test
    public void patrolReportNeedsTextAndTakesAtMostFourPhotos() throws Exception {
        MainActivity main = chiefCentre();
        RiverPatrolActivity list = open(main, R.id.fl_river_patrol_record, RiverPatrolActivity.class);
        PatrolReportActivity report = open(list, R.id.bt_patrol_report, PatrolReportActivity.class);
        click(report.findViewById(R.id.bt_commit));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        // The padded problem text is accepted while measures made only of spaces are refused, so
        // the check treats a blank string the same as an empty one.
        type(report, R.id.et_patrol_record_problem, "  有垃圾  ");
        type(report, R.id.et_patrol_record_dealWith_way, "   ");
        click(report.findViewById(R.id.bt_commit));
        assertEquals("请输入处理措施", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        uploadPhotos(report, 4);
        GridView grid = (GridView) report.findViewById(R.id.grid_view_images);
        // With four photos the grid holds only those four cells, with no cell left for adding.
        assertEquals(4, grid.getAdapter().getCount());
        click(cell(grid, 0).findViewById(R.id.iv_delete));
        // After one photo is deleted the grid still counts four items, namely three photos and the
        // add cell, which now sits at position 3.
        waitUntil(() -> grid.getChildCount() == 4 && grid.getAdapter().getCount() == 4);
        click(cell(grid, 3).findViewById(R.id.iv_photo));
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        // The picker is limited to 4 minus the 3 photos left, which is 1.
        assertEquals(1, picker.getIntExtra("max_select_count", 0));
        // The table still holds the four patrols it had at start, so neither refused commit stored
        // anything.
        assertEquals(4, stub.table("patrols").size());
    }

    /** The address book groups the leaders by region; a group unfolds and folds; a keyword narrows the list. */
    @Test
    public void addressBookGroupsFoldsAndSearches() {
        MainActivity main = chiefCentre();
        MailListActivity book = open(main, R.id.fl_contacts, MailListActivity.class);
        waitUntil(() -> shows(book, "东城区 (3)"));
        assertTrue(shows(book, "西湖区 (2)") && shows(book, "北山县 (2)"));
        // Groups start folded, so no phone number shows until a group is opened.
        assertFalse(shows(book, "13900000011"));

        tap(book, "东城区 (3)");
        waitUntil(() -> shows(book, "陈静"));
        assertTrue(shows(book, "13900000011") && shows(book, "清溪河东城段"));
        // Opening one group leaves the others folded, so a leader from another region stays
        // hidden.
        assertFalse(shows(book, "周海"));
        tap(book, "东城区 (3)");
        waitUntil(() -> !shows(book, "陈静"));

        EditText search = (EditText) book.findViewById(R.id.et_mail_list_search);
        search.setText("青龙");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's search action just as the
        // keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each group's count shows the number of matches, not the full group size, and groups
        // without a match disappear.
        waitUntil(() -> shows(book, "北山县 (1)"));
        assertFalse(shows(book, "东城区") || shows(book, "西湖区"));
        tap(book, "北山县 (1)");
        waitUntil(() -> shows(book, "孙强"));
        assertFalse(shows(book, "赵敏"));
    }

    /** The address book's rules: a keyword nobody matches is answered "暂无通讯录数据"; an empty search is refused, a cleared box lists all. */
    @Test
    public void addressBookWithoutMatchesAndEmptySearch() {
        MainActivity main = chiefCentre();
        MailListActivity book = open(main, R.id.fl_contacts, MailListActivity.class);
        waitUntil(() -> shows(book, "东城区 (3)"));
        EditText search = (EditText) book.findViewById(R.id.et_mail_list_search);
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shows(book, "暂无通讯录数据"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search shows a toast and also reloads the full list, as the wait below shows.
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> shows(book, "东城区 (3)") && shows(book, "北山县 (2)"));
    }

    /** The charts carry the figures the stand-in counted from its rivers. */
    @Test
    public void statisticsChartsShowTheStandInsCounts() {
        MainActivity main = chiefCentre();
        RiverInfoStaticsActivity stats = open(main, R.id.fl_river_info_statistics, RiverInfoStaticsActivity.class);
        ColumnChartView regions = (ColumnChartView) stats.findViewById(R.id.column_chart_view);
        ColumnChartView levels = (ColumnChartView) stats.findViewById(R.id.column_chart_view2);
        // The three charts fill in separately, so the wait covers the region axis, the level axis
        // and the last pie chart before any value is compared.
        waitUntil(() -> axis(regions.getColumnChartData()).contains("北山县") && axis(levels.getColumnChartData()).contains("省级")
                && slices((PieChartView) stats.findViewById(R.id.column_chart_view6)).contains("未达标：50.0%"));
        assertEquals(Arrays.asList("东城区", "西湖区", "北山县"), axis(regions.getColumnChartData()));
        // Three regions with two rivers each give six rivers, and the four level columns 1, 2, 2
        // and 1 also add up to six.
        assertEquals(Arrays.asList(2f, 2f, 2f), columns(regions.getColumnChartData()));
        assertEquals(Arrays.asList("省级", "市级", "区县", "街道、镇级"), axis(levels.getColumnChartData()));
        assertEquals(Arrays.asList(1f, 2f, 2f, 1f), columns(levels.getColumnChartData()));

        // Each of the six classes holds one river of six, and 1/6 shows as 16.66666667%.
        assertEquals(Arrays.asList("I类：16.66666667%", "II类：16.66666667%", "III类：16.66666667%", "IV类：16.66666667%",
                "V类：16.66666667%", "劣V类：16.66666667%"), slices((PieChartView) stats.findViewById(R.id.column_chart_view3)));
        assertEquals(Arrays.asList("达标：100.0%", "未达标：0.0%"), slices((PieChartView) stats.findViewById(R.id.column_chart_view4)));
        assertEquals(Arrays.asList("达标：50.0%", "未达标：50.0%"), slices((PieChartView) stats.findViewById(R.id.column_chart_view5)));
        // Slice values are raw counts while labels carry percentages: one of two counts is shown
        // as 50.0%.
        assertEquals(Arrays.asList(1f, 1f), values((PieChartView) stats.findViewById(R.id.column_chart_view6)));
    }

    /** Opens the chooser of a situation and taps one of its choices. */
    private static void choose(Activity report, int chooser, int choice) {
        click(report.findViewById(chooser));
        // Tapping the chooser must make the panel holding the choices visible before a choice can
        // be clicked.
        assertEquals(View.VISIBLE, ((View) report.findViewById(choice).getParent()).getVisibility());
        click(report.findViewById(choice));
    }

    /** Picks real image files into the report's empty grid and waits for their uploads. */
    private static void uploadPhotos(Activity report, int count) throws Exception {
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            // Each file gets its own name from its index, so several picks in one report never
            // share a file.
            photos[i] = photo("patrol" + i + ".png", 8 + i);
        }
        // This takes a baseline of uploads, so the wait counts only the uploads made by this call.
        int uploaded = stub.uploadedImages().size();
        // The picker allows four when the grid is empty, which is why this helper needs a report
        // with no photos yet.
        assertEquals(4, pickPhotos(report, photos).getIntExtra("max_select_count", 0));
        waitUntil(() -> stub.uploadedImages().size() == uploaded + count && !shows(report, "上传中"));
    }

    private static int rows(Activity list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.mRv);
        // The adapter is null until the first data arrives, so this returns 0 and the waits can
        // poll before then.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static List<String> axis(ColumnChartData data) {
        List<String> out = new ArrayList<>();
        // The bottom axis is unset before the data loads, and the empty list returned then makes
        // contains checks false while polling.
        if (data.getAxisXBottom() != null) {
            for (AxisValue v : data.getAxisXBottom().getValues()) {
                out.add(new String(v.getLabelAsChars()));
            }
        }
        return out;
    }

    private static List<Float> columns(ColumnChartData data) {
        List<Float> out = new ArrayList<>();
        for (Column c : data.getColumns()) {
            // This reads only the first value of each column, so every column is expected to carry
            // exactly one value.
            out.add(c.getValues().get(0).getValue());
        }
        return out;
    }

    private static List<String> slices(PieChartView pie) {
        List<String> out = new ArrayList<>();
        for (SliceValue v : pie.getPieChartData().getValues()) {
            // An unlabelled slice is given an empty string so that list comparisons do not fail on
            // null.
            out.add(v.getLabelAsChars() == null ? "" : new String(v.getLabelAsChars()));
        }
        return out;
    }

    private static List<Float> values(PieChartView pie) {
        List<Float> out = new ArrayList<>();
        for (SliceValue v : pie.getPieChartData().getValues()) {
            // These are the raw slice sizes, not the percentages shown in the labels.
            out.add(v.getValue());
        }
        return out;
    }
}
