/*
 * Supplies fragments for an instruction pager. The page count and titles come from the given list,
 * while the page content is chosen by position alone.
 */
package com.evsavo.app.water.ui.module.personal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evsavo.app.water.ui.module.personal.fragment.InstructionFirstTabFragment;
import com.evsavo.app.water.ui.module.personal.fragment.InstructionSecondTabFragment;
import com.evsavo.app.water.ui.module.personal.fragment.InstructionsPage3Fragment;

import java.util.List;

public class InstructionsPagerAdapter extends FragmentPagerAdapter {

    List<String> titles;

    public InstructionsPagerAdapter(FragmentManager fm, List<String> titles) {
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

        // Positions 0 and 1 get their own fragments. Any other position, such as 2 or 5, gets
        // InstructionsPage3Fragment, so a list longer than three titles repeats that page.
        return position == 0 ? InstructionFirstTabFragment.newInstance()
                : position == 1 ? InstructionSecondTabFragment.newInstance() : InstructionsPage3Fragment.newInstance();
    }

}
