/*
 * Turns a map from pager position to river id into one RiverInfoFragment per position for a
 * state-saving view pager. The page count is the map size, and each page title is the map value
 * for that position.
 */
package com.evsavo.app.water.ui.module.riverinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evsavo.app.water.ui.module.riverinfo.fragment.RiverInfoFragment;

import java.util.Map;

public class RiverInfoPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * The keys must run from 0 to size minus 1, because getItem looks up by position. The map is
   * held by reference, so the caller's later changes show up on the next adapter call.
   */
  Map<Integer, String> riverIds;

  public RiverInfoPagerAdapter(FragmentManager fm, Map<Integer, String> riverIds) {
    super(fm);
    this.riverIds = riverIds;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    String title = "";
    // This is a linear scan over all entries. A position with no key gives an empty title.
    for (Map.Entry<Integer, String> integerStringEntry : riverIds.entrySet()) {
      if (position == integerStringEntry.getKey()) {
        title = integerStringEntry.getValue();
      }
    }
    return title;
  }

  @Override
  public Fragment getItem(int position) {
    // Each call builds a new fragment from the id and the position. The pager calls this only for
    // pages it has no saved fragment for.
    return RiverInfoFragment.newInstance(riverIds.get(position), position);
  }

  @Override
  public int getCount() {
    // A null map counts as zero pages and is not an error.
    return riverIds == null ? 0 : riverIds.size();
  }
}
