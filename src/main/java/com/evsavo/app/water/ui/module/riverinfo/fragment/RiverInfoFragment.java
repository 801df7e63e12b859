/*
 * Shows one river's details under four tabs, and puts the matching child fragment into a container
 * when a tab is chosen. The river id and pager position come from the arguments set in
 * newInstance. Each child fragment gets them again in its own bundle. selectTab marks the chosen
 * tab label as selected and swaps the child fragment. It does nothing when the tab is already
 * current.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.navigation.FragmentSwitcher;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment;

public class RiverInfoFragment extends AppFragment {
  @BindView(R.id.tv_river_info_tab1)
  TextView mTvTab1;
  @BindView(R.id.tv_river_info_tab2)
  TextView mTvTab2;
  @BindView(R.id.tv_river_info_tab3)
  TextView mTvTab3;
  @BindView(R.id.tv_river_info_tab4)
  TextView mTvTab4;

  // 用于判断切换fragment是否重复
  private int currentTab = -1;
  private FragmentSwitcher tabSwitcher;
  /**
   * Null if the fragment was created without arguments. The default page from the container
   * fragment passes an empty string here.
   */
  private String riverId;
  /**
   * This is the pager position from the container fragment, forwarded to every tab.
   */
  private int collectionPosition;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_river_info;
  }

  @Override
  protected void initViews(View view) {
    super.initViews(view);
    Bundle args = getArguments();
    // Without arguments, riverId stays null and collectionPosition stays 0.
    if (args != null) {
      riverId = args.getString("KEY_RIVER_ID");
      collectionPosition = args.getInt("KEY_COLLECTION_POSITION");
    }
    // The child fragment manager is used so the tab fragments belong to this page and not to the
    // activity.
    tabSwitcher = new FragmentSwitcher(getChildFragmentManager(), R.id.fl_river_info_container);
    // currentTab starts at -1, so this first call always passes the check and shows tab 0.
    selectTab(0);
  }

  @OnClick({R.id.tv_river_info_tab1, R.id.tv_river_info_tab2,
      R.id.tv_river_info_tab3, R.id.tv_river_info_tab4})
  public void setOnClick(View v) {
    // A view with any other id matches no case, and the click is ignored.
    switch (v.getId()) {
      case R.id.tv_river_info_tab1:
        selectTab(0);
        break;
      case R.id.tv_river_info_tab2:
        selectTab(1);
        break;
      case R.id.tv_river_info_tab3:
        selectTab(2);
        break;
      case R.id.tv_river_info_tab4:
        selectTab(3);
        break;
    }
  }

  private void selectTab(int position) {
    // Choosing the current tab again does nothing, so its fragment is not replaced or reloaded.
    if (currentTab != position) {
      currentTab = position;
      // Exactly one label is selected, the one matching position. For example, position 2 selects
      // only mTvTab3.
      mTvTab1.setSelected(position == 0);
      mTvTab2.setSelected(position == 1);
      mTvTab3.setSelected(position == 2);
      mTvTab4.setSelected(position == 3);
      // Every tab receives the same river id and position, and KEY_ACCOUNT_TYPE 0.
      Bundle bundle = new Bundle();
      bundle.putString("KEY_RIVER_ID", riverId);
      bundle.putInt("KEY_COLLECTION_POSITION", collectionPosition);
      bundle.putInt("KEY_ACCOUNT_TYPE", 0);
      // Only positions 0 to 3 switch the child fragment. Any other value changes only the labels
      // and currentTab.
      switch (position) {
        case 0:
          tabSwitcher.switchTo(RiverInfoPage1Fragment.class, bundle);
          break;
        case 1:
          tabSwitcher.switchTo(RiverInfoPage2Fragment.class, bundle);
          break;
        case 2:
          tabSwitcher.switchTo(RiverInfoPage3Fragment.class, bundle);
          break;
        case 3:
          tabSwitcher.switchTo(ComplainSuggestionFragment.class, bundle);
          break;
      }
    }
  }

  /**
   * Arguments are set through a bundle, so the values survive when the system recreates the
   * fragment, and initViews reads them back.
   */
  public static RiverInfoFragment newInstance(String id, int position) {
    Bundle args = new Bundle();
    args.putString("KEY_RIVER_ID", id);
    args.putInt("KEY_COLLECTION_POSITION", position);
    RiverInfoFragment fragment = new RiverInfoFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
