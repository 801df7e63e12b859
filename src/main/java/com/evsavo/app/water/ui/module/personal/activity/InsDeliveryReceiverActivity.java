/*
 * Sets up a screen of three tabs, titled received, sent and contacts, over a view pager whose
 * pages come from InstructionsPagerAdapter. The titles are added in initData before setupViewPager
 * builds the adapter from that list. The tab strip is attached only after the pager has its
 * adapter. The pager starts on the first tab and keeps one page on each side of the current one
 * loaded.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import butterknife.BindView;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.ui.module.personal.adapter.InstructionsPagerAdapter;
import com.evsavo.app.water.ui.widgets.MyPagerSlidingTabStrip;
import com.evsavo.app.water.ui.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 通知送达和收件箱
 */
public class InsDeliveryReceiverActivity extends AppActivity {

    @BindView(R.id.myPagerSlidingTab)
    MyPagerSlidingTabStrip mTabLayout;
    @BindView(R.id.my_viewpager)
    NoScrollViewPager mNewsPager;

    /**
     * Filled in initData; its order is the order of the tabs.
     */
    List<String> tabTitles = new ArrayList<>();
    private InstructionsPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ins_delivery_receiver;
    }

    @Override
    protected void initData() {
        super.initData();

        tabTitles.add("已接收");
        tabTitles.add("已发送");
        tabTitles.add("通讯录");
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new InstructionsPagerAdapter(getSupportFragmentManager(), tabTitles);
        mNewsPager.setAdapter(pagerAdapter);
        mTabLayout.setSelectedTextColor(R.color.blue_bg);
        mTabLayout.setTextColor(R.color.textBase1);
        mTabLayout.setViewPager(mNewsPager);
        mNewsPager.setOffscreenPageLimit(1);
        mNewsPager.setCurrentItem(0);
    }
}
