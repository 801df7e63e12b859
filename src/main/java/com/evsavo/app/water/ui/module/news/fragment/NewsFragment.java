/*
 * Hosts the news screen. It fills three tab titles, builds a NewsPagerAdapter on the child
 * fragment manager from that list, and attaches the pager to the sliding tab strip, opening on the
 * first tab.
 */
package com.evsavo.app.water.ui.module.news.fragment;

import android.view.View;

import butterknife.BindView;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment;
import com.evsavo.app.water.ui.module.news.adapter2.NewsPagerAdapter;
import com.evsavo.app.water.ui.widgets.MyPagerSlidingTabStrip;
import com.evsavo.app.water.ui.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends AppFragment {
    @BindView(R.id.myPagerSlidingTab)
    MyPagerSlidingTabStrip mTabLayout;

    @BindView(R.id.my_viewpager)
    NoScrollViewPager mNewsPager;

    private NewsPagerAdapter pagerAdapter;

    List<String> tabTitles=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }


    @Override
    protected void initViews(View view) {
        tabTitles.add("新闻动态");
        tabTitles.add("最新公告");
        tabTitles.add("环保知识");
        // The titles must be in the list before the adapter is built, since the adapter reads its
        // page count and titles from this same list.
        setupViewPager();
    }


    private void setupViewPager(){
        pagerAdapter=new NewsPagerAdapter(getChildFragmentManager(),tabTitles);

        mNewsPager.setAdapter(pagerAdapter);
        mTabLayout.setSelectedTextColor(R.color.blue_bg);
        mTabLayout.setTextColor(R.color.textBase1);
        mTabLayout.setViewPager(mNewsPager);
        // Keeps one neighbouring page on each side alive.
        mNewsPager.setOffscreenPageLimit(1);
        mNewsPager.setCurrentItem(0);
    }

}
