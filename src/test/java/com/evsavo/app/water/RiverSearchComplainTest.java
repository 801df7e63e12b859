/*
 * Covers reaching a river screen from the rank list and collecting it, river search with its
 * keyword, level and area filters, and filing complaints and suggestions with photos. Form tests
 * fill the fields, attach photos through the picker, wait until every photo is uploaded, submit,
 * and read the seventh advice that stub stores. Lists are read through visibleList, because hidden
 * tabs hold views with the same id. Filters are set by dragging the wheel dialog that choose
 * opens. One test points ApiConfig.baseUrl at an unreachable address and restores it in a finally
 * block, so later tests reach the server again.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.evsavo.app.water.app.ApiConfig;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.ranklist.fragment.RankListFragment;
import com.evsavo.app.water.ui.module.riverinfo.activity.PatrolRecordDetailActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverComplainActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverInfoContainerActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverSearchActivity;
import com.evsavo.app.water.ui.module.riverinfo.fragment.ComplainSuggestionFragment;
import com.evsavo.app.water.ui.module.riverinfo.fragment.RiverInfoContainerFragment;
import com.google.gson.JsonObject;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The river screen opened from the rank list, river search with its filters,
 * and filing a complaint or suggestion with photos.
 */
public class RiverSearchComplainTest extends AppTestCase {

    /** The river screen's four tabs; collecting there adds the river to the river tab. */
    @Test
    public void riverScreenFromRankListShowsFourTabsAndCollects() {
        MainActivity main = residentCentre();
        click(main.findViewById(R.id.fl_rank_list));
        RecyclerView ranks = main.getSupportFragmentManager().findFragmentByTag(RankListFragment.class.getName()).getView().findViewById(R.id.mRv);
        // Row 2 of the default order is 清溪河东城段; its name is awaited before the click.
        waitUntil(() -> ranks.getChildCount() > 2 && ((TextView) ranks.getChildAt(2).findViewById(R.id.tv_cell_rank_list_name)).getText().toString().equals("清溪河东城段"));
        click(ranks.getChildAt(2));
        RiverInfoContainerActivity river = next(main, RiverInfoContainerActivity.class);
        assertTrue(shows(river, "清溪河东城段"));
        waitUntil(() -> shows(river, "14.2km") && shows(river, "东城桥") && shows(river, "收藏"));

        click(river.findViewById(R.id.tv_river_info_examination_section_tab_layout4));
        waitUntil(() -> shows(river, "已收藏"));
        // The river's id 2 is appended to the user's collected list [1,4].
        assertEquals("[1,4,2]", stub.table("users").get(0).getAsJsonObject().get("collected").toString());

        click(river.findViewById(R.id.tv_river_info_tab2));
        waitUntil(() -> shows(river, "东城桥断面") && shows(river, "5.6"));
        int classIII = river.getResources().getColor(R.color.water_quality_III);
        // This river's first monitoring point reads as class III for DO and TP.
        assertEquals(classIII, ((TextView) river.findViewById(R.id.tv_river_quality_DO_info)).getCurrentTextColor());
        assertEquals(classIII, ((TextView) river.findViewById(R.id.tv_river_quality_TP_info)).getCurrentTextColor());

        click(river.findViewById(R.id.tv_river_info_tab3));
        waitUntil(() -> shows(river, "暂无巡查记录"));
        pickMonth(river.findViewById(R.id.tv_river_info_select_date), 2025, 6);
        waitUntil(() -> shows(river, "2025-06-10") && shows(river, "李红"));
        // The tabs share the mRv id, so only the visible list is the patrol list.
        RecyclerView patrols = visibleList(river);
        assertEquals(1, patrols.getAdapter().getItemCount());
        click(patrols.getChildAt(0));
        PatrolRecordDetailActivity patrol = next(river, PatrolRecordDetailActivity.class);
        waitUntil(() -> shows(patrol, "岸边堆放建筑材料，阻碍行洪。"));
        assertEquals(2, ((RecyclerView) patrol.findViewById(R.id.images_recyclerView)).getAdapter().getItemCount());

        click(river.findViewById(R.id.tv_river_info_tab4));
        waitUntil(() -> shows(river, "岸边疑似有排污口") && shows(river, "已处理"));

        // The river tab now pages through three collected rivers.
        click(main.findViewById(R.id.fl_river_info));
        // Three collected rivers give three pages.
        waitUntil(() -> ((android.support.v4.view.ViewPager) main.findViewById(R.id.noScrollViewPager)).getAdapter().getCount() == 3);
    }

    /** All main rivers' routes on the map, keyword, level and area filters; a result opens its river. */
    @Test
    public void searchByKeywordLevelAndAreaOpensTheRiver() {
        RiverSearchActivity search = openSearch();
        // The map centres on the first main river; the routes starting on that screen carry their markers.
        waitUntil(() -> rows(search) == 6 && markers((MapView) search.findViewById(R.id.map_view)).containsAll(Arrays.asList("清溪河", "白沙江")));

        EditText keyword = search.findViewById(R.id.et_river_search);
        keyword.setText("清溪");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(search) == 3);

        // Level row 2 keeps only 清溪河 among the three 清溪 rivers.
        choose(search, R.id.rl_river_search_level, 2);
        waitUntil(() -> rows(search) == 1 && shows(search, "市级"));
        assertEquals("清溪河", name(search, 0));

        // The keyword is cleared without submitting, and level row 0 lists every river again.
        keyword.setText("");
        choose(search, R.id.rl_river_search_level, 0);
        waitUntil(() -> rows(search) == 6 && shows(search, "所有河道"));
        // Area row 3 leaves two rivers, with 柳塘港 first.
        choose(search, R.id.rl_river_search_area, 3);
        waitUntil(() -> rows(search) == 2 && shows(search, "北山县"));
        assertEquals("柳塘港", name(search, 0));

        click(visibleList(search).getChildAt(0));
        RiverInfoContainerActivity river = next(search, RiverInfoContainerActivity.class);
        assertTrue(shows(river, "柳塘港"));
        waitUntil(() -> shows(river, "6.8km") && shows(river, "青龙河口"));
    }

    /** An anonymous complaint with two photos is stored and heads that river's complaint list. */
    @Test
    public void complaintWithPhotosShowsInTheRiversList() throws Exception {
        MainActivity main = residentCentre();
        RiverComplainActivity form = openForm(main, R.id.tv_river_info_examination_section_tab_layout1);
        assertTrue(shows(form, "投诉河道") && shows(form, "清溪河"));

        type(form, R.id.et_complain_person_name, "张小民");
        type(form, R.id.et_complain_person_theme, "河岸堆放建筑垃圾");
        type(form, R.id.et_complain_person_content, "清溪桥南岸堆了大量建筑垃圾。");
        // Toggling this sets the stored hide flag to "y".
        click(form.findViewById(R.id.tb_nickname));
        // The picker is asked for up to four photos.
        assertEquals(4, pickPhotos(form, photo("c1.jpg", 10), photo("c2.jpg", 12)).getIntExtra("max_select_count", 0));
        waitForPhotos(form, "上传成功", "上传成功");
        click(form.findViewById(R.id.bt_commit));
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Index 6 is the row added after the six existing advices.
        JsonObject stored = stub.table("advices").get(6).getAsJsonObject();
        assertEquals(0, stored.get("type").getAsInt());
        assertEquals(1, stored.get("riverId").getAsInt());
        assertEquals("y", stored.get("hide").getAsString());
        assertEquals("清溪桥南岸堆了大量建筑垃圾。", stored.get("content").getAsString());
        assertEquals(Arrays.asList("u1.jpg", "u2.jpg"), stub.uploadedImages());
        // Each stored image is the server's URL for the upload, followed by ",0.0,0.0".
        assertEquals(stub.baseUrl() + "img/u1.jpg,0.0,0.0", stored.getAsJsonArray("images").get(0).getAsString());

        click(page(main).findViewById(R.id.tv_river_info_tab4));
        View list = tab(main, ComplainSuggestionFragment.class).getView();
        waitUntil(() -> texts(list).contains("河岸堆放建筑垃圾"));
        View row = ((RecyclerView) list.findViewById(R.id.mRv)).getChildAt(0);
        assertEquals("河岸堆放建筑垃圾", ((TextView) row.findViewById(R.id.tv_complain_suggestion_title)).getText().toString());
        ImageView photo = row.findViewById(R.id.iv_complain_suggestion);
        // The photo counts as shown only once a bitmap has been loaded into the row.
        waitUntil(() -> photo.getDrawable() instanceof GlideBitmapDrawable);
    }

    /** After a complaint with a photo failed to go out, removing the photo sends the complaint without it. */
    @Test
    public void photoRemovedAfterAFailedSendIsNotSent() throws Exception {
        RiverComplainActivity form = openForm(residentCentre(), R.id.tv_river_info_examination_section_tab_layout1);
        type(form, R.id.et_complain_person_name, "张小民");
        type(form, R.id.et_complain_person_theme, "河岸堆放建筑垃圾");
        type(form, R.id.et_complain_person_content, "清溪桥南岸堆了大量建筑垃圾。");
        pickPhotos(form, photo("c1.jpg", 10));
        waitForPhotos(form, "上传成功");
        String server = ApiConfig.baseUrl;
        // Port 1 on localhost refuses the connection, so the commit fails.
        ApiConfig.baseUrl = "http://127.0.0.1:1/"; // the network is down
        try {
            click(form.findViewById(R.id.bt_commit));
            waitUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so later tests still reach the server even if the wait fails.
            ApiConfig.baseUrl = server;
        }
        click(cell((GridView) form.findViewById(R.id.grid_view_images), 0).findViewById(R.id.iv_delete));
        click(form.findViewById(R.id.bt_commit));
        waitUntil(form::isFinishing);
        // The retried complaint is stored with an empty images array.
        assertEquals(0, stub.table("advices").get(6).getAsJsonObject().getAsJsonArray("images").size());
    }

    /** The suggestion form refuses each empty field with its own message, then a photo not uploaded. */
    @Test
    public void suggestionFormRefusesEmptyFieldsAndAPhotoNotUploaded() throws Exception {
        RiverComplainActivity form = openForm(residentCentre(), R.id.tv_river_info_examination_section_tab_layout2);
        assertTrue(shows(form, "建议河道") && shows(form, "建议人姓名"));

        // Each row holds the name, theme and content to type, then the toast expected; a field of
        // only spaces is refused like an empty one.
        assertRefusals(form, new int[]{R.id.et_complain_person_name, R.id.et_complain_person_theme, R.id.et_complain_person_content},
                new String[]{" ", "增设垃圾桶", "步道沿线垃圾桶太少。", "请输入建议人姓名"},
                new String[]{"张小民", "", "步道沿线垃圾桶太少。", "请输入建议主题"},
                new String[]{"张小民", "增设垃圾桶", "  ", "请输入建议内容"});

        type(form, R.id.et_complain_person_content, "步道沿线垃圾桶太少。");
        // The file does not exist, so its upload fails and the cell offers a retry instead.
        assertEquals(4, pickPhotos(form, new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.jpg"))
                .getIntExtra("max_select_count", 0));
        waitForPhotos(form, "点我重传");
        click(form.findViewById(R.id.bt_commit));
        // A photo that was not uploaded blocks the commit, and nothing is stored.
        assertEquals("请点击上传图片", ShadowToast.getTextOfLatestToast());
        runFor(500);
        assertFalse(form.isFinishing());
        assertEquals(6, stub.table("advices").size());
    }

    /** Search refuses an empty keyword, and says so when nothing matches. */
    @Test
    public void searchRefusesEmptyKeywordAndSaysWhenNothingMatches() {
        RiverSearchActivity search = openSearch();
        waitUntil(() -> rows(search) == 6);
        EditText keyword = search.findViewById(R.id.et_river_search);
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入河流名称", ShadowToast.getTextOfLatestToast());

        keyword.setText("黄河");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search screen's empty message differs from the rank list's.
        waitUntil(() -> shows(search, "该地区暂无河流数据"));
    }

    private static RiverSearchActivity openSearch() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.fl_river_info));
        View container = main.getSupportFragmentManager().findFragmentByTag(RiverInfoContainerFragment.class.getName()).getView();
        // The right-hand button of the river tab's container opens the search screen.
        click(container.findViewById(R.id.fl_right));
        return next(main, RiverSearchActivity.class);
    }

    /** The form a button of 清溪河's profile in the river tab opens. */
    private static RiverComplainActivity openForm(MainActivity main, int button) {
        riverTab(main);
        click(profileButton(main, button));
        return next(main, RiverComplainActivity.class);
    }

    private static int rows(RiverSearchActivity search) {
        // Counts adapter items, not rows laid out.
        return visibleList(search).getAdapter().getItemCount();
    }

    private static String name(RiverSearchActivity search, int row) {
        return ((TextView) visibleList(search).getChildAt(row).findViewById(R.id.tv_cell_river_search_name)).getText().toString();
    }

    /** The list (mRv) that is shown, in screens whose hidden tabs hold lists too. */
    private static RecyclerView visibleList(Activity activity) {
        return (RecyclerView) visible(activity.getWindow().getDecorView(), R.id.mRv);
    }

    private static View visible(View view, int id) {
        // A hidden view ends the search of its whole subtree, so a list inside a hidden tab is
        // never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Searches depth first and returns the first visible match, or null when there is
            // none.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visible(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a filter's wheel dialog, turns the wheel to the row by dragging it up, and confirms. */
    private static void choose(Activity screen, int filter, int row) {
        click(screen.findViewById(filter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoopView wheel = dialog.findViewById(R.id.loopView);
        float step = wheel.getHeight() / 5f; // the app shows five rows
        // With a height of 500, one row is 100 pixels; row 2 goes down at y 450, moves to 350 and
        // lifts at 250.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - row * step / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - row * step, 0));
        // Confirming applies the row the wheel stopped on.
        click(dialog.findViewById(R.id.tv_confirm));
    }
}
