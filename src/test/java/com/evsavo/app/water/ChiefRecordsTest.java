package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evsavo.app.water.ui.image.MultiImageSelectorActivity;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.MailListActivity;
import com.evsavo.app.water.ui.module.personal.activity.PatrolReportActivity;
import com.evsavo.app.water.ui.module.personal.activity.RiverInfoStaticsActivity;
import com.evsavo.app.water.ui.module.personal.activity.RiverPatrolActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.PatrolRecordDetailActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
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

/** Issue 12, jobs 5-7: the chief's patrols and patrol report, the address book and the statistics. */
public class ChiefRecordsTest extends AppTestCase {

    /** Job 5: the patrol list, a record's detail, and a report with choices and photos that then heads the list. */
    @Test
    public void patrolReportWithPhotosIsStoredAndHeadsTheList() throws Exception {
        MainActivity main = chief();
        RiverPatrolActivity list = open(main, R.id.fl_river_patrol_record, RiverPatrolActivity.class);
        waitUntil(() -> rows(list) == 4);
        assertTrue(shows(list, "2025-06-17") && shows(list, "清溪河东城段"));
        PatrolRecordDetailActivity old = openRow(list, "2025-06-17");
        waitUntil(() -> "入江口水体颜色偏黄。".contentEquals(((TextView) old.findViewById(R.id.et_patrol_record_problem)).getText()));

        click(list.findViewById(R.id.bt_patrol_report));
        PatrolReportActivity report = next(list, PatrolReportActivity.class);
        assertTrue(shows(report, "巡查河道：清溪河"));
        choose(report, R.id.tv_patrol_record_situation1_select, R.id.tv_patrol_record_situation1_select3);
        choose(report, R.id.tv_patrol_record_situation3_select, R.id.tv_patrol_record_situation3_select2);
        choose(report, R.id.tv_patrol_record_situation6_select, R.id.tv_patrol_record_situation6_select2);
        assertTrue(shows(report, "已完成") && shows(report, "存在") && shows(report, "有"));
        ((EditText) report.findViewById(R.id.et_patrol_record_problem)).setText("东城桥下游有人倾倒建筑垃圾。");
        ((EditText) report.findViewById(R.id.et_patrol_record_dealWith_way)).setText("已通知城管当日清运。");
        pickPhotos(report, 2);
        click(report.findViewById(R.id.bt_commit));
        waitUntil(report::isFinishing);

        JsonArray patrols = stub.table("patrols");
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
        assertTrue(texts(rv.getChildAt(0)).contains(today));
        PatrolRecordDetailActivity detail = openRow(again, today);
        waitUntil(() -> "已通知城管当日清运。".contentEquals(((TextView) detail.findViewById(R.id.et_patrol_record_solute_method)).getText()));
        assertTrue(shows(detail, "已完成") && shows(detail, "存在") && shows(detail, "有"));
        RecyclerView photos = (RecyclerView) detail.findViewById(R.id.images_recyclerView);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /** Job 5's rules: problem and measures are required; four photos use up the picker, a removed one frees a place. */
    @Test
    public void patrolReportNeedsTextAndTakesAtMostFourPhotos() throws Exception {
        MainActivity main = chief();
        RiverPatrolActivity list = open(main, R.id.fl_river_patrol_record, RiverPatrolActivity.class);
        click(list.findViewById(R.id.bt_patrol_report));
        PatrolReportActivity report = next(list, PatrolReportActivity.class);
        click(report.findViewById(R.id.bt_commit));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_patrol_record_problem)).setText("  有垃圾  ");
        ((EditText) report.findViewById(R.id.et_patrol_record_dealWith_way)).setText("   ");
        click(report.findViewById(R.id.bt_commit));
        assertEquals("请输入处理措施", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        pickPhotos(report, 4);
        GridView grid = (GridView) report.findViewById(R.id.grid_view_images);
        assertEquals(4, grid.getAdapter().getCount());
        click(cell(grid, 0).findViewById(R.id.iv_delete));
        waitUntil(() -> grid.getChildCount() == 4 && grid.getAdapter().getCount() == 4);
        click(cell(grid, 3).findViewById(R.id.iv_photo));
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(1, picker.getIntExtra("max_select_count", 0));
        assertEquals(4, stub.table("patrols").size());
    }

    /** Job 6: the address book groups the leaders by region; a group unfolds and folds; a keyword narrows the list. */
    @Test
    public void addressBookGroupsFoldsAndSearches() {
        MainActivity main = chief();
        MailListActivity book = open(main, R.id.fl_contacts, MailListActivity.class);
        waitUntil(() -> shows(book, "东城区 (3)"));
        assertTrue(shows(book, "西湖区 (2)") && shows(book, "北山县 (2)"));
        assertFalse(shows(book, "13900000011"));

        click(row(book, "东城区 (3)"));
        waitUntil(() -> shows(book, "陈静"));
        assertTrue(shows(book, "13900000011") && shows(book, "清溪河东城段"));
        assertFalse(shows(book, "周海"));
        click(row(book, "东城区 (3)"));
        waitUntil(() -> !shows(book, "陈静"));

        EditText search = (EditText) book.findViewById(R.id.et_mail_list_search);
        search.setText("青龙");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shows(book, "北山县 (1)"));
        assertFalse(shows(book, "东城区") || shows(book, "西湖区"));
        click(row(book, "北山县 (1)"));
        waitUntil(() -> shows(book, "孙强"));
        assertFalse(shows(book, "赵敏"));
    }

    /** Job 6's rules: a keyword nobody matches is answered "暂无通讯录数据"; an empty search is refused, a cleared box lists all. */
    @Test
    public void addressBookWithoutMatchesAndEmptySearch() {
        MainActivity main = chief();
        MailListActivity book = open(main, R.id.fl_contacts, MailListActivity.class);
        waitUntil(() -> shows(book, "东城区 (3)"));
        EditText search = (EditText) book.findViewById(R.id.et_mail_list_search);
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shows(book, "暂无通讯录数据"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> shows(book, "东城区 (3)") && shows(book, "北山县 (2)"));
    }

    /** Job 7: the charts carry the figures the stand-in counted from its rivers. */
    @Test
    public void statisticsChartsShowTheStandInsCounts() {
        MainActivity main = chief();
        RiverInfoStaticsActivity stats = open(main, R.id.fl_river_info_statistics, RiverInfoStaticsActivity.class);
        ColumnChartView regions = (ColumnChartView) stats.findViewById(R.id.column_chart_view);
        ColumnChartView levels = (ColumnChartView) stats.findViewById(R.id.column_chart_view2);
        waitUntil(() -> axis(regions.getColumnChartData()).contains("北山县") && axis(levels.getColumnChartData()).contains("省级")
                && slices((PieChartView) stats.findViewById(R.id.column_chart_view6)).contains("未达标：50.0%"));
        assertEquals(Arrays.asList("东城区", "西湖区", "北山县"), axis(regions.getColumnChartData()));
        assertEquals(Arrays.asList(2f, 2f, 2f), columns(regions.getColumnChartData()));
        assertEquals(Arrays.asList("省级", "市级", "区县", "街道、镇级"), axis(levels.getColumnChartData()));
        assertEquals(Arrays.asList(1f, 2f, 2f, 1f), columns(levels.getColumnChartData()));

        assertEquals(Arrays.asList("I类：16.66666667%", "II类：16.66666667%", "III类：16.66666667%", "IV类：16.66666667%",
                "V类：16.66666667%", "劣V类：16.66666667%"), slices((PieChartView) stats.findViewById(R.id.column_chart_view3)));
        assertEquals(Arrays.asList("达标：100.0%", "未达标：0.0%"), slices((PieChartView) stats.findViewById(R.id.column_chart_view4)));
        assertEquals(Arrays.asList("达标：50.0%", "未达标：50.0%"), slices((PieChartView) stats.findViewById(R.id.column_chart_view5)));
        assertEquals(Arrays.asList(1f, 1f), values((PieChartView) stats.findViewById(R.id.column_chart_view6)));
    }

    private static MainActivity chief() {
        MainActivity main = startApp();
        login(main, 1, "hz001", "123456");
        waitUntil(() -> main.findViewById(R.id.fl_my_river) != null);
        return main;
    }

    private static <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        click(main.findViewById(entry));
        return next(main, screen);
    }

    /** Opens the chooser of a situation and taps one of its choices. */
    private static void choose(Activity report, int chooser, int choice) {
        click(report.findViewById(chooser));
        assertEquals(View.VISIBLE, ((View) report.findViewById(choice).getParent()).getVisibility());
        click(report.findViewById(choice));
    }

    /** Taps the add cell and hands back the given number of real image files from the picker, then waits for the uploads. */
    private static void pickPhotos(Activity form, int count) throws Exception {
        GridView grid = (GridView) form.findViewById(R.id.grid_view_images);
        click(cell(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.iv_photo));
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(4, request.getIntExtra("max_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "patrol" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8 + i, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getAbsolutePath());
        }
        int uploaded = stub.uploadedImages().size();
        shadowOf(form).receiveResult(request, 1, new Intent().putStringArrayListExtra("select_result", paths));
        waitUntil(() -> stub.uploadedImages().size() == uploaded + count && !shows(form, "上传中"));
    }

    /** The grid's cell at the position, once the grid has laid it out. */
    private static View cell(GridView grid, int position) {
        waitUntil(() -> grid.getChildCount() == grid.getAdapter().getCount() && !grid.isLayoutRequested());
        return grid.getChildAt(position);
    }

    private static int rows(Activity list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.mRv);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static PatrolRecordDetailActivity openRow(Activity list, String text) {
        waitUntil(() -> row(list, text) != null);
        click(row(list, text));
        return next(list, PatrolRecordDetailActivity.class);
    }

    /** The list row (child of the list's RecyclerView) that shows the text. */
    private static View row(Activity list, String text) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.mRv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (String t : texts(rv.getChildAt(i))) {
                if (t.contains(text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> axis(ColumnChartData data) {
        List<String> out = new ArrayList<>();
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
            out.add(c.getValues().get(0).getValue());
        }
        return out;
    }

    private static List<String> slices(PieChartView pie) {
        List<String> out = new ArrayList<>();
        for (SliceValue v : pie.getPieChartData().getValues()) {
            out.add(v.getLabelAsChars() == null ? "" : new String(v.getLabelAsChars()));
        }
        return out;
    }

    private static List<Float> values(PieChartView pie) {
        List<Float> out = new ArrayList<>();
        for (SliceValue v : pie.getPieChartData().getValues()) {
            out.add(v.getValue());
        }
        return out;
    }
}
