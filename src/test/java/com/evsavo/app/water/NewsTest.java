/*
 * Checks the news tab's three lists, their paging, the empty view and the detail screen that a row
 * opens. openNewsTab starts the app and switches to the tab. list finds one page's RecyclerView by
 * walking from the activity's fragments to the NewsFragment and then to its child fragments. Tests
 * drive the lists with drag and pullToRefresh and check texts, item counts and toasts. Each test
 * starts from a fresh app, so list positions and loaded pages never carry over.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.news.activity.NewsDetailActivity;
import com.evsavo.app.water.ui.module.news.fragment.KnowledgeFragment;
import com.evsavo.app.water.ui.module.news.fragment.LatestNoticeFragment;
import com.evsavo.app.water.ui.module.news.fragment.NewsDynamicFragment;
import com.evsavo.app.water.ui.module.news.fragment.NewsFragment;

import com.google.gson.JsonArray;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The news tab: its three lists from the stand-in, their paging, and the detail screen of a row. */
public class NewsTest extends AppTestCase {

    @Test
    public void tabsShowNewsNoticesAndKnowledge() {
        MainActivity main = openNewsTab();
        ViewPager pager = main.findViewById(R.id.my_viewpager);
        Class<?>[] pages = {NewsDynamicFragment.class, LatestNoticeFragment.class, KnowledgeFragment.class};
        String[] tabs = {"新闻动态", "最新公告", "环保知识"};
        String[] newest = {"全市启动河道保洁专项行动", "关于汛期加强巡河的通知", "地表水水质分为几类"};
        // The tab strip's first child holds one view per tab, and each tab view's second child is
        // its label. Clicking a label must make that index the pager's current page.
        for (int i = 2; i >= 0; i--) {
            View tab = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.myPagerSlidingTab)).getChildAt(0)).getChildAt(i);
            assertEquals(tabs[i], ((TextView) ((ViewGroup) tab).getChildAt(1)).getText().toString());
            click(((ViewGroup) tab).getChildAt(1));
            assertEquals(i, pager.getCurrentItem());
            final RecyclerView list = list(main, pages[i]);
            final String title = newest[i];
            waitUntil(() -> texts(list).contains(title));
        }
    }

    /** Page 1 has 10 of the 12 news; the end of the list loads page 2 under a footer, then says all is loaded. */
    @Test
    public void newsListPagesToTheEndAndRefreshesToPageOne() {
        MainActivity main = openNewsTab();
        final RecyclerView list = list(main, NewsDynamicFragment.class);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // A long upward drag reaches the end of page 1. The adapter then adds one footer row while
        // page 2 loads, so 10 becomes 11.
        drag(list, -3000);
        assertEquals("footer row while page 2 loads", 11, list.getAdapter().getItemCount());
        // A further short drag brings the footer on screen, so its loading text is among the shown
        // texts.
        drag(list, -300);
        assertTrue(texts(list).toString(), texts(list).contains("正在加载..."));
        waitUntil(() -> texts(list).contains("东城区开展世界水日宣传活动"));
        // 12 is the ten items of page 1 plus the two of page 2, with the footer removed.
        assertEquals(12, list.getAdapter().getItemCount());

        drag(list, -3000);
        // On the last page, reaching the end gives only this toast; the wait then confirms no
        // further row arrives.
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        runFor(500);
        assertEquals(12, list.getAdapter().getItemCount());

        pullToRefresh(list);
        // Refreshing drops back to page 1. The next drag must load page 2 again, which shows that
        // paging restarted.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && texts(list).contains("全市启动河道保洁专项行动"));
        drag(list, -3000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void rowOpensDetailOfItsKindWithBodyAndPictures() {
        MainActivity main = openNewsTab();
        RecyclerView news = list(main, NewsDynamicFragment.class);
        waitUntil(() -> news.getChildCount() > 0);
        click(news.getChildAt(0));
        final NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        // The detail screen's title depends on which list the row came from: a news item here, a
        // notice below.
        assertEquals("新闻", text(detail, R.id.tv_title));
        assertEquals("全市启动河道保洁专项行动", text(detail, R.id.tv_news_detail_title));
        assertEquals("市河长办     2025-06-10 09:00", text(detail, R.id.tv_news_detail_time));
        waitUntil(() -> text(detail, R.id.tv_news_detail_content).contains("为改善河道环境"));
        // the body's <img> is fetched from the stand-in and replaces the placeholder
        final TextView body = detail.findViewById(R.id.tv_news_detail_content);
        waitUntil(() -> {
            ImageSpan[] images = ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class);
            return images.length == 1 && images[0].getDrawable().getLevel() == 1;
        });

        RecyclerView notices = list(main, LatestNoticeFragment.class);
        waitUntil(() -> notices.getChildCount() > 0);
        click(notices.getChildAt(0));
        final NewsDetailActivity notice = next(main, NewsDetailActivity.class);
        assertEquals("通知公告", text(notice, R.id.tv_title));
        waitUntil(() -> text(notice, R.id.tv_news_detail_content).contains("汛期各级河长须每周至少巡河两次"));
        assertEquals("关于汛期加强巡河的通知", text(notice, R.id.tv_news_detail_title));
    }

    /** A server with no knowledge items: that list shows its empty view. */
    @Test
    public void emptyListShowsTheEmptyView() throws Exception {
        // Replaces the seed's knowledge list with an empty array before the app starts.
        reseed(seed -> seed.add("knowledge", new JsonArray()));
        MainActivity main = openNewsTab();
        View tabs = ((ViewGroup) main.findViewById(R.id.myPagerSlidingTab)).getChildAt(0);
        // Clicks the third tab's label, found the same way as in the first test.
        click(((ViewGroup) ((ViewGroup) tabs).getChildAt(2)).getChildAt(1));
        final RecyclerView list = list(main, KnowledgeFragment.class);
        waitUntil(() -> texts(list).contains("暂无环保知识"));
    }

    private static MainActivity openNewsTab() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.fl_news));
        return main;
    }

    /** The list of one page of the news tab. */
    private static RecyclerView list(MainActivity main, Class<?> page) {
        // The page fragments belong to NewsFragment's child fragment manager, not to the
        // activity's own manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(child)) {
                        return child.getView().findViewById(R.id.mRv);
                    }
                }
            }
        }
        // Fails the test when no attached page fragment is of the requested class.
        throw new AssertionError(page.getSimpleName() + " not shown");
    }
}
