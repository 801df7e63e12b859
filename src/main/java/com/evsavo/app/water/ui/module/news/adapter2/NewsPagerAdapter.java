/*
 * Supplies the news tabs to a view pager. Titles come from the list passed in, and the page count
 * follows that list's size. Each position maps to a fragment: 0 gives a news-dynamic page, 1 a
 * notice page, and any higher position a knowledge page.
 */
package com.evsavo.app.water.ui.module.news.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evsavo.app.water.ui.module.news.fragment.KnowledgeFragment;
import com.evsavo.app.water.ui.module.news.fragment.LatestNoticeFragment;
import com.evsavo.app.water.ui.module.news.fragment.NewsDynamicFragment;

import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    List<String> titles;

    public NewsPagerAdapter(FragmentManager fm, List<String> tabTitles) {
        super(fm);
        this.titles=tabTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page=null;
        // Position 1 passes 1 as the fragment's type argument, and position 2 passes 2; the first
        // page takes no argument.
        if (0==position){
            page= NewsDynamicFragment.newInstance();
        }else if (1==position){
            page= LatestNoticeFragment.newInstance(position);
        }else{
            page= KnowledgeFragment.newInstance(position);
        }
        return page;
    }

    @Override
    public int getCount() {
        // A null title list yields zero pages instead of failing.
        return titles==null?0:titles.size();
    }

}
