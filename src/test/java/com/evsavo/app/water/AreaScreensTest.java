/*
 * Runs the area search screen and checks that its grid has one cell for each entry of
 * R.array.area. Tapping the first cell must open the river detail screen, where choosing one tab
 * clears the one chosen before.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.evsavo.app.water.ui.module.index.activity.RiverInfoDetailActivity;
import com.evsavo.app.water.ui.module.index.activity.SearchRiverInfoActivity;

import org.junit.Test;

/** The area grid that no screen opens yet: each area opens the river detail with its four tabs. */
public class AreaScreensTest extends AppTestCase {

    @Test
    public void areaOpensRiverDetailWithFourTabs() {
        SearchRiverInfoActivity search = launch(SearchRiverInfoActivity.class);
        RecyclerView areas = (RecyclerView) search.findViewById(R.id.rv_area);
        String[] names = search.getResources().getStringArray(R.array.area);
        assertEquals(names.length, areas.getAdapter().getItemCount());
        // getChildAt counts only children that are already laid out, not adapter positions, so the
        // clock is run before the first cell is clicked.
        runFor(100);
        click(areas.getChildAt(0));
        RiverInfoDetailActivity detail = next(search, RiverInfoDetailActivity.class);
        assertTrue(detail.findViewById(R.id.tv_river_info_examination_section_tab1).isSelected());
        click(detail.findViewById(R.id.tv_river_info_tab3));
        assertTrue(detail.findViewById(R.id.tv_river_info_tab3).isSelected());
        assertTrue(!detail.findViewById(R.id.tv_river_info_examination_section_tab1).isSelected());
    }
}
