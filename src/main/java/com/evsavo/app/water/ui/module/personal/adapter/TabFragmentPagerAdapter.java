/*
 * Serves the supervision tabs with one page per title. Each page is a SuperviseOrderFragment built
 * from its position, so the fragment decides what to show from that index.
 */
package com.evsavo.app.water.ui.module.personal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evsavo.app.water.ui.module.personal.fragment.SuperviseOrderFragment;

import java.util.List;

/**
 * 监督管理tab适配器
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    List<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Position is the only input; for example, the second title yields newInstance(1).
        return SuperviseOrderFragment.newInstance(position);
    }

}
