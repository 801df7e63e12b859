/*
 * Exercises the rank list tab of the main screen: its columns, header sorting, name search, pull
 * to refresh, and opening a river from a row. Each test first calls openRankList, which starts the
 * app, selects the tab, stores the main activity and the fragment's root view in fields, and waits
 * for the default order. Every later check reads a column from the list rows that are laid out,
 * through column, and waits for asynchronous loads with waitUntil rather than asserting at once.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.ranklist.fragment.RankListFragment;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverInfoContainerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rank list tab: the stand-in's ranking (likes 清溪河 12, 清溪河东城段 5, 清溪河西湖段 3,
 * 白沙江 20, 柳塘港 2, 青龙河 1; complaints of a river count its sections' too), its sorting, search and
 * refresh, and a row opening the river.
 */
public class RankListTest extends AppTestCase {

    /**
     * Default order, most likes first, matching likes 20, 12, 5, 3, 2, 1.
     */
    private static final List<String> BY_LIKES_DESC = Arrays.asList("白沙江", "清溪河", "清溪河东城段", "清溪河西湖段", "柳塘港", "青龙河");
    /**
     * The exact reverse of BY_LIKES_DESC, which is what the first click on the likes header gives.
     */
    private static final List<String> BY_LIKES_ASC = Arrays.asList("青龙河", "柳塘港", "清溪河西湖段", "清溪河东城段", "清溪河", "白沙江");

    private MainActivity main;
    private View rankView;

    @Test
    public void listsRiversWithTheirFigures() {
        openRankList();
        assertEquals(BY_LIKES_DESC, column(R.id.tv_cell_rank_list_name));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), column(R.id.tv_cell_rank_list_no));
        // Complaints line up with BY_LIKES_DESC: 白沙江 1, 清溪河 4, 东城段 1, 西湖段 0, 柳塘港 0, 青龙河 1.
        assertEquals(Arrays.asList("1", "4", "1", "0", "0", "1"), column(R.id.tv_cell_rank_list_complain_num));
        assertEquals(Arrays.asList("20", "12", "5", "3", "2", "1"), column(R.id.tv_cell_rank_list_like_num));
        assertEquals(Arrays.asList("I类", "II类", "III类", "IV类", "V类", "劣V类"), column(R.id.tv_cell_rank_list_water_quality));
    }

    @Test
    public void sortHeadersToggleAscendingAndDescending() {
        openRankList();
        // The list starts sorted by likes descending, so the first click flips it to ascending and
        // the second click flips it back.
        click(rankView.findViewById(R.id.tv_rank_list_like_title));
        waitForNames(BY_LIKES_ASC);
        click(rankView.findViewById(R.id.tv_rank_list_like_title));
        waitForNames(BY_LIKES_DESC);

        // The first click on the complaints header sorts ascending, giving 0, 0, 1, 1, 1, 4 with
        // 清溪河 last.
        click(rankView.findViewById(R.id.tv_rank_list_complain_title));
        waitForNames(Arrays.asList("清溪河西湖段", "柳塘港", "清溪河东城段", "白沙江", "青龙河", "清溪河"));
        assertEquals(Arrays.asList("0", "0", "1", "1", "1", "4"), column(R.id.tv_cell_rank_list_complain_num));

        click(rankView.findViewById(R.id.tv_rank_list_quality_title));
        waitForNames(Arrays.asList("白沙江", "清溪河", "清溪河东城段", "清溪河西湖段", "柳塘港", "青龙河"));
        assertEquals(Arrays.asList("I类", "II类", "III类", "IV类", "V类", "劣V类"), column(R.id.tv_cell_rank_list_water_quality));
    }

    @Test
    public void searchesByNameAndPullToRefreshListsAllAgain() {
        openRankList();
        search("清溪");
        waitForNames(Arrays.asList("清溪河", "清溪河东城段", "清溪河西湖段"));
        // The hint label hides while the box holds a keyword.
        assertEquals(View.GONE, rankView.findViewById(R.id.tv_rank_list_search).getVisibility());

        pullToRefresh(rankView.findViewById(R.id.swipeRefreshLayout));
        waitForNames(BY_LIKES_DESC);
        // Refresh clears the keyword and shows the hint again, besides listing every river.
        assertEquals("", ((EditText) rankView.findViewById(R.id.et_rank_list_search)).getText().toString());
        assertEquals(View.VISIBLE, rankView.findViewById(R.id.tv_rank_list_search).getVisibility());
    }

    @Test
    public void rowOpensThatRiver() {
        openRankList();
        RecyclerView list = (RecyclerView) rankView.findViewById(R.id.mRv);
        // Child 3 is the fourth row in BY_LIKES_DESC, 清溪河西湖段, whose river id is "3".
        click(list.getChildAt(3));
        final RiverInfoContainerActivity river = next(main, RiverInfoContainerActivity.class);
        assertEquals("3", river.getIntent().getStringExtra("KEY_RIVER_ID"));
        // The name is shown as soon as the screen opens; length and landmark arrive later, so they
        // are waited for.
        assertTrue(texts(river).toString(), shows(river, "清溪河西湖段"));
        waitUntil(() -> shows(river, "18.4km") && shows(river, "东城桥"));
    }

    /** A blank keyword is refused and keeps the rows; a name that matches nothing says so. */
    @Test
    public void blankSearchIsRefusedAndNoMatchSaysSo() {
        openRankList();
        search("清溪");
        waitForNames(Arrays.asList("清溪河", "清溪河东城段", "清溪河西湖段"));
        // Cleared so the toast asserted next can only come from the blank search.
        ShadowToast.reset();
        search("  ");
        assertEquals("请输入河流名称", ShadowToast.getTextOfLatestToast());
        // Gives any reload half a second to happen before checking that the three filtered rows
        // are still there.
        runFor(500);
        assertEquals(3, column(R.id.tv_cell_rank_list_name).size());

        search("黄河");
        waitUntil(() -> shows(main, "暂无河流信息"));
        // With no match the empty message is shown and no row carries a name cell.
        assertTrue(column(R.id.tv_cell_rank_list_name).isEmpty());
    }

    private void openRankList() {
        main = startApp();
        // Selecting the tab is checked first, so a failure here points to the tab switch rather
        // than the list.
        click(main.findViewById(R.id.fl_rank_list));
        assertTrue(main.findViewById(R.id.fl_rank_list).isSelected());
        // The fragment's view is taken from the fragment manager; if no RankListFragment is
        // attached, rankView is never set.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankListFragment) {
                rankView = f.getView();
            }
        }
        // Every test begins from the full list in its default order.
        waitForNames(BY_LIKES_DESC);
    }

    private void search(String keyword) {
        EditText box = (EditText) rankView.findViewById(R.id.et_rank_list_search);
        box.setText(keyword);
        // Fires the keyboard's search action on the box, as the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void waitForNames(final List<String> names) {
        // Polls until the name column equals the expected list, so a list that is still loading or
        // sorting is not read too early.
        waitUntil(() -> names.equals(column(R.id.tv_cell_rank_list_name)));
    }

    /** The texts of one column of the rows shown, top to bottom. */
    private List<String> column(int id) {
        // Reads only attached children, so the result holds just the rows laid out, not every
        // adapter item.
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) rankView.findViewById(R.id.mRv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cell = (TextView) list.getChildAt(i).findViewById(id);
            // Children without the given view are skipped, so a child that is not a river row adds
            // nothing.
            if (cell != null) {
                out.add(cell.getText().toString());
            }
        }
        return out;
    }
}
