/*
 * Builds a two-page screen whose pages come from TabFragmentPagerAdapter, one per title, with a
 * tab strip above the pager. initData fills the titles list from string resources before
 * initViewPager creates the adapter, so both entries are present when the pager first asks for its
 * count.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import butterknife.BindView;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.ui.module.personal.adapter.TabFragmentPagerAdapter;
import com.evsavo.app.water.ui.widgets.MyPagerSlidingTabStrip;
import com.evsavo.app.water.ui.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class WaitDoThingsActivity extends AppActivity {

    @BindView(R.id.my_viewpager)
    NoScrollViewPager mNewsPager;

    @BindView(R.id.myPagerSlidingTab)
    MyPagerSlidingTabStrip mTabLayout;

    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Shared by reference with the pager adapter; its size is the page count, here two.
     */
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_do_things;
    }

    @Override
    protected void initData() {
        super.initData();
        titles.add(activity.getResources().getString(R.string.not_solution));
        titles.add(activity.getResources().getString(R.string.always_solution));
        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), titles);
        mNewsPager.setAdapter(pagerAdapter);

        mTabLayout.setSelectedTextColor(R.color.blue_bg);
        mTabLayout.setTextColor(R.color.textBase1);
        mTabLayout.setViewPager(mNewsPager);
        // A limit of 2 keeps the neighbours of the current page alive, so with two pages both
        // fragments stay created.
        mNewsPager.setOffscreenPageLimit(2);
        mNewsPager.setCurrentItem(0);
    }
}
