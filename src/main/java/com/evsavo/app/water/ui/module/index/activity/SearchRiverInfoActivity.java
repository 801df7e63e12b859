/*
 * Search screen that shows a list of area names in a four-column grid. initViews sets the grid
 * layout and the item spacing on the area list. initData loads the names from a string-array
 * resource and hands them to an AreaAdapter.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evsavo.app.common.base.BaseActivity;
import com.evsavo.app.common.ui.DensityUtil;
import com.evsavo.app.common.widgets.decoration.SpaceItemDecoration;
import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.module.index.cell.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchRiverInfoActivity extends BaseActivity {
    @BindView(R.id.rv_area)
    RecyclerView mRvArea;

    @BindView(R.id.rv_river)
    RecyclerView mRvRiver;

    private AreaAdapter areaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_river;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Built with four horizontal rows, then turned vertical: items fill a row of four, then
        // the grid scrolls down.
        GridLayoutManager gridLayoutManager  = new GridLayoutManager(this, 4, GridLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvArea.setLayoutManager(gridLayoutManager);
        // The 4 dp gap is converted to pixels once and used for both arguments of the spacing
        // decoration.
        int spacing = DensityUtil.dip2px(activity, 4.0F);
        mRvArea.addItemDecoration(new SpaceItemDecoration(spacing, spacing));
    }

    @Override
    protected void initData() {
        super.initData();

        List<String> dataList = new ArrayList<>();
        // The resource order is kept, so the grid shows areas in the order the array lists them.
        // An empty array yields an empty adapter.
        String[] arr = getResources().getStringArray(R.array.area);
        for (int i = 0; i < arr.length; i++) {
            dataList.add(arr[i]);
        }

        areaAdapter = new AreaAdapter(activity, dataList);
        mRvArea.setAdapter(areaAdapter);
    }
}
