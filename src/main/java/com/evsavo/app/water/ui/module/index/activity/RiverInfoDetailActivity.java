/*
 * Screen with four tab labels, of which at most one is marked selected. initViews selects the
 * first tab. Clicks on any label go through setOnClick to selectTab, with that tab's index from 0
 * to 3.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.base.BaseActivity;
import com.evsavo.app.water.R;

public class RiverInfoDetailActivity extends BaseActivity {

    @BindView(R.id.tv_river_info_examination_section_tab1)
    TextView mTvTab1;

    @BindView(R.id.tv_river_info_examination_section_tab2)
    TextView mTvTab2;

    @BindView(R.id.tv_river_info_tab3)
    TextView mTvTab3;

    @BindView(R.id.tv_river_info_tab4)
    TextView mTvTab4;

    /**
     * Starts at -1, which matches no tab, so the first selectTab(0) is not skipped by the early
     * return.
     */
    private int selectedTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_river_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        selectTab(0);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_river_info_examination_section_tab1, R.id.tv_river_info_examination_section_tab2,
            R.id.tv_river_info_tab3, R.id.tv_river_info_tab4})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_river_info_examination_section_tab1:
                selectTab(0);
                break;
            case R.id.tv_river_info_examination_section_tab2:
                selectTab(1);
                break;
            case R.id.tv_river_info_tab3:
                selectTab(2);
                break;
            case R.id.tv_river_info_tab4:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Selecting the tab that is already current does nothing. Otherwise only the label matching
     * the index is marked selected: selectTab(2) selects the third label and clears the other
     * three. An index outside 0 to 3 would clear all four.
     */
    private void selectTab(int selected) {
        if (selectedTab == selected) {
            return;
        }

        selectedTab = selected;
        mTvTab1.setSelected(selected == 0);
        mTvTab2.setSelected(selected == 1);
        mTvTab3.setSelected(selected == 2);
        mTvTab4.setSelected(selected == 3);
    }
}
