/*
 * Checks the home tab's list, and the screens it opens, against the stub's seed data. home starts
 * the app and waits until the list holds rows beyond its three fixed ones (banner, legend,
 * rivers). row scrolls a position into view so that a holder is bound to it, and complaint opens a
 * complaint's detail from a home row and waits for its number. Tests read views by id, click them,
 * and use Robolectric's started-activity queue and its toasts to check where each click leads.
 * scrollToEnd and pullToRefresh drive the paging of the full complaint list.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.ui.module.index.activity.ComplainSolutionInfoShowActivity;
import com.evsavo.app.water.ui.module.index.activity.ComplainSuggestionShowActivity;
import com.evsavo.app.water.ui.module.index.activity.ImageLocationActivity;
import com.evsavo.app.water.ui.module.index.activity.ImagesShowActivity;
import com.evsavo.app.water.ui.module.index.activity.WaterQualityExplainActivity;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.news.activity.NewsDetailActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverInfoContainerActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The home tab and the screens it opens, against the backend stand-in's seed. */
public class HomeTest extends AppTestCase {

    /** The home tab with its list filled: banner, legend, rivers, then the complaints. */
    private static MainActivity home() {
        final MainActivity main = startApp();
        // More than three items means at least one complaint row has arrived after the fixed rows,
        // so the list data is in.
        waitUntil(() -> list(main).getAdapter().getItemCount() > 3);
        return main;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.mRv);
    }

    /** The row at the adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // A position outside the visible area has no bound holder, and
        // findViewHolderForAdapterPosition then returns null. The 100 ms lets the layout pass run
        // after the scroll.
        list.scrollToPosition(position);
        runFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position);
        }
        return holder.itemView;
    }

    @Test
    public void homeShowsPictureNewsLegendSixRiversAndLatestComplaints() {
        MainActivity main = home();
        RecyclerView list = list(main);
        // banner + legend + rivers + the six complaints of the seed
        assertEquals(3 + stub.table("advices").size(), list.getAdapter().getItemCount());

        View banner = row(list, 0);
        BGABanner pager = (BGABanner) banner.findViewById(R.id.index_banner);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals("two of the three news have pictures", 2, pager.getItemCount());
        assertEquals("全市启动河道保洁专项行动", text(banner, R.id.tv_cell_index_banner_title));

        assertTrue(texts(main).contains("劣V类"));

        // Position 2 is the rivers row, with six slots numbered 1 to 6, each holding a name, a
        // level and a water class.
        View rivers = row(list, 2);
        assertEquals("清溪河", text(rivers, R.id.tv_cell_river_water_quality_name1));
        assertEquals("市级", text(rivers, R.id.tv_cell_river_water_quality_level1));
        assertEquals("II", text(rivers, R.id.tv_cell_river_quality_info1));
        assertEquals("青龙河", text(rivers, R.id.tv_cell_river_water_quality_name6));
        assertEquals("劣", text(rivers, R.id.tv_cell_river_quality_info6));

        View latest = row(list, 3);
        // Only the first complaint row shows its header part; the oldest row at 8 hides it.
        assertEquals(View.VISIBLE, latest.findViewById(R.id.rl_cell_river_info_top).getVisibility());
        assertEquals("夜间有人电鱼", text(latest, R.id.tv_complain_suggestion_title));
        assertEquals("未处理", text(latest, R.id.tv_river_info_solution_result));
        View oldest = row(list, 8);
        assertEquals(View.GONE, oldest.findViewById(R.id.rl_cell_river_info_top).getVisibility());
        assertEquals("已处理", text(oldest, R.id.tv_river_info_solution_result));

        // Scrolling back to the top lays the banner out again after the scroll to position 8,
        // before its current page is clicked.
        banner = row(list, 0);
        ViewPager viewPager = pager.getViewPager();
        View page = null;
        // The ViewPager keeps neighbouring pages as children. The page whose left edge equals the
        // pager's scroll offset is the one on screen.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (viewPager.getChildAt(i).getLeft() == viewPager.getScrollX()) {
                page = viewPager.getChildAt(i);
            }
        }
        click(page);
        // peekNextStartedActivity reads the intent without taking it off Robolectric's queue.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("全市启动河道保洁专项行动", ((RespNews) intent.getParcelableExtra("KEY_NEWS_BEAN")).title);
        final NewsDetailActivity news = next(main, NewsDetailActivity.class);
        waitUntil(() -> shows(news, "为改善河道环境"));
    }

    @Test
    public void legendOpensTheWaterClassExplanation() {
        MainActivity main = home();
        // Position 1 is the legend row.
        click(row(list(main), 1).findViewById(R.id.ll_cell_river_info));
        WaterQualityExplainActivity explain = next(main, WaterQualityExplainActivity.class);
        for (String water : new String[]{"Ⅰ类水", "Ⅱ类水", "Ⅲ类水", "Ⅳ类水", "Ⅴ类水", "劣Ⅴ类水"}) {
            assertTrue(water, shows(explain, water));
        }
    }

    @Test
    public void riverRowOpensThatRiverAndSearchLinkOpensSearch() {
        MainActivity main = home();
        View rivers = row(list(main), 2);
        click(rivers.findViewById(R.id.rl_cell_river_water_quality4));
        Intent intent = shadowOf(main).peekNextStartedActivity();
        // The fourth river slot passes its river id "4" as a string extra.
        assertEquals("4", intent.getStringExtra("KEY_RIVER_ID"));
        RiverInfoContainerActivity river = next(main, RiverInfoContainerActivity.class);
        assertTrue(texts(river).toString(), shows(river, "白沙江"));

        click(rivers.findViewById(R.id.tv_cell_river_info_search));
        next(main, RiverSearchActivity.class);
    }

    @Test
    public void allComplaintsArePagedWithLoadMoreAndPullToRefresh() throws Exception {
        // The stub's API adds five suggestions before the app starts. With the six seeded ones
        // that makes eleven, one more than the first page of ten, and the newest, "建议5", comes
        // first.
        for (int i = 1; i <= 5; i++) {
            callStub("advice/addAdvice.do?riverId=1&type=1&title=" + URLEncoder.encode("建议" + i, "UTF-8")
                    + "&content=" + URLEncoder.encode("建议" + i + "的内容", "UTF-8"));
        }
        MainActivity main = home();
        click(row(list(main), 3).findViewById(R.id.tv_cell_river_info_search_all));
        final ComplainSuggestionShowActivity all = next(main, ComplainSuggestionShowActivity.class);
        final RecyclerView list = list(all);
        // The first page holds ten items.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("建议5", text(row(list, 0), R.id.tv_complain_suggestion_title));

        scrollToEnd(list);
        // Reaching the end loads page two, which adds the one remaining item. Its number line is
        // that of the oldest seeded complaint.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("编号：TS202505010001  清溪河", text(row(list, 10), R.id.tv_river_info_no_name));

        // the last page reached: no further request
        scrollToEnd(list);
        // On the last page, reaching the end gives only this toast, and the count stays at 11.
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        runFor(100);
        // Pulling to refresh from the top goes back to page one, which leaves ten rows, newest
        // first.
        pullToRefresh(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("建议5", text(row(list, 0), R.id.tv_complain_suggestion_title));
    }

    @Test
    public void complaintShowsHandlingAndPhotoOpensItsLocation() {
        // Position 8 is the oldest seeded complaint, which is already handled and has a handling
        // photo.
        ComplainSolutionInfoShowActivity detail = complaint(8, "TS202505010001");
        assertEquals("2025-05-01 09:30", text(detail, R.id.tv_complain_solution_time_detail));
        assertEquals("张小民", text(detail, R.id.tv_complain_solution_person_detail));
        assertEquals("河面漂浮垃圾较多", text(detail, R.id.tv_complain_solution_theme_detail));
        assertEquals("已处理", text(detail, R.id.tv_complain_solution_status_detail));
        assertEquals("王建国", text(detail, R.id.tv_complain_solution_result_person_detail));
        assertEquals("2025-05-03 16:20", text(detail, R.id.tv_complain_solution_result_time_detail));
        assertEquals("已组织保洁队打捞清理，并增加每日巡查频次。", text(detail, R.id.tv_complain_solution_result_content_detail));
        RecyclerView dealPhotos = (RecyclerView) detail.findViewById(R.id.images_recyclerView);
        assertEquals(1, dealPhotos.getAdapter().getItemCount());
        // the handling photo carries no place: its viewer has no location button
        click(dealPhotos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image));
        ImagesShowActivity dealPhoto = next(detail, ImagesShowActivity.class);
        assertEquals(View.GONE, dealPhoto.findViewById(R.id.iv_image_location).getVisibility());

        // The complaint's own photos open in a banner of two, and this viewer does have a location
        // button.
        ImagesShowActivity images = open(detail, R.id.iv_complain_solution_show1, ImagesShowActivity.class);
        assertEquals(2, ((BGABanner) images.findViewById(R.id.index_banner)).getItemCount());
        ImageLocationActivity location = open(images, R.id.iv_image_location, ImageLocationActivity.class);
        // the photo's place "…,30.255,120.132" (GPS, moved to the map's datum by a few hundred metres)
        AMap map = location.mMapView.getMap();
        // The map must show exactly one marker, titled for the feedback point.
        assertEquals(1, map.getMapScreenMarkers().size());
        Marker marker = map.getMapScreenMarkers().get(0);
        assertEquals("反馈点所在位置", marker.getTitle());
        // The 0.01-degree tolerance absorbs the datum shift described above. The camera must then
        // centre on the marker itself, within 0.0001.
        assertEquals(30.255, marker.getPosition().latitude, 0.01);
        assertEquals(120.132, marker.getPosition().longitude, 0.01);
        assertEquals(marker.getPosition().latitude, map.getCameraPosition().target.latitude, 0.0001);
        assertEquals(marker.getPosition().longitude, map.getCameraPosition().target.longitude, 0.0001);
    }

    @Test
    public void anonymousUnhandledComplaintHidesPersonAndResult() {
        // Position 3 is the newest seeded complaint, which is anonymous and unhandled.
        ComplainSolutionInfoShowActivity detail = complaint(3, "TS202506150006");
        assertEquals("2025-06-15 22:30", text(detail, R.id.tv_complain_solution_time_detail));
        assertEquals("***", text(detail, R.id.tv_complain_solution_person_detail));
        assertEquals("未处理", text(detail, R.id.tv_complain_solution_status_detail));
        // An unhandled complaint hides both the result section and the handling image section.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_tv_complain_solution_result).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_complain_solution_image_show).getVisibility());
    }

    /** A photo entry without "lat,lng" (as the viewer gets it from its openers) opens no map. */
    @Test
    public void photosWithoutLocationOpenNoMap() {
        // The entry is a bare URL with no location part, so the location button only shows a
        // toast.
        ArrayList<String> photos = new ArrayList<>();
        photos.add(stub.baseUrl() + "img/deal-1.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesShowActivity.class);
        intent.putStringArrayListExtra("KEY_IMAGES_LIST", photos);
        ImagesShowActivity images = launch(ImagesShowActivity.class, intent);
        click(images.findViewById(R.id.iv_image_location));
        assertEquals("无位置信息", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when no activity was started.
        assertEquals(null, shadowOf(images).getNextStartedActivity());
    }

    /** The detail of the home list's complaint at the position, once it shows the complaint's number. */
    private static ComplainSolutionInfoShowActivity complaint(int position, String number) {
        // Each call starts a fresh app through home, so a test can call it only once per detail it
        // needs.
        MainActivity main = home();
        click(row(list(main), position).findViewById(R.id.rl_cell_river_info_bottom));
        ComplainSolutionInfoShowActivity detail = next(main, ComplainSolutionInfoShowActivity.class);
        // Waiting for the number confirms the detail has loaded, because the caller reads the
        // other fields straight afterwards.
        waitUntil(() -> text(detail, R.id.tv_complain_solution_no_detail).equals(number));
        return detail;
    }

    /** Scrolls the list from its top to its end and lets it come to rest, as a fling does. */
    private static void scrollToEnd(RecyclerView list) {
        // Starting from the top gives the smooth scroll the whole list to cross, ending at the
        // last row the way a fling would.
        list.scrollToPosition(0);
        runFor(100);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Polls in 100 ms steps for at most 50 steps, about 5 s of scheduler time. The i == 0 case
        // forces at least one step, because the state may still read idle straight after
        // smoothScrollToPosition.
        for (int i = 0; i < 50 && (i == 0 || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++) {
            runFor(100);
        }
    }
}
