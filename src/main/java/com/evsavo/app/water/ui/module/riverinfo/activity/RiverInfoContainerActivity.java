/*
 * Hosts the "my river" information screen, with four tabs whose contents are fragments swapped
 * into one container. initData reads the river entity, id, name and account type from the
 * launching intent, picks the title, creates the fragment switcher and opens tab 0. switchTab
 * keeps currentTab, the tab highlight and the shown fragment in step and hands each fragment the
 * same four values in a Bundle. Tab clicks arrive through setOnClick, which maps each tab view id
 * to a position.
 */
package com.evsavo.app.water.ui.module.riverinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.navigation.FragmentSwitcher;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.river.RespRiverBaseInfo;
import com.evsavo.app.water.ui.module.personal.fragment.ComplainSuggestionFragment;
import com.evsavo.app.water.ui.module.personal.fragment.MyRiverInfoPage1Fragment;
import com.evsavo.app.water.ui.module.personal.fragment.MyRiverInfoPage2Fragment;
import com.evsavo.app.water.ui.module.personal.fragment.MyRiverInfoPage3Fragment;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

/**
 * 我的河道信息容器Activity
 */
public class RiverInfoContainerActivity extends AppActivity {

  @BindView(R.id.top_bar)             CustomTopBar mCustomTopBar;

  // Tabs
  @BindView(R.id.tv_river_info_tab1)  TextView     mTvTab1;
  @BindView(R.id.tv_river_info_tab2)  TextView     mTvTab2;
  @BindView(R.id.tv_river_info_tab3)  TextView     mTvTab3;
  @BindView(R.id.tv_river_info_tab4)  TextView     mTvTab4;

  /**
   * Created in initData; switchTab depends on it, so no tab can be switched before initData has
   * run.
   */
  private FragmentSwitcher            fragmentSwitcher;

  private RespRiverBaseInfo           riverInfo;
  private int                         accountType;
  /**
   * Starts at -1 so that the first switchTab(0) is never treated as a repeat of the current tab.
   */
  private int                         currentTab = -1;
  private String                      riverId    = "";
  private String                      riverName  = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_river_info_container;
  }

  @Override
  protected void initData() {
    super.initData();

    // Any failure while reading the extras, such as getExtras() returning null, is logged and the
    // screen still opens with whatever values were read up to that point.
    try {
      Intent intent = this.getIntent();
      if (intent != null) {
        riverInfo = intent.getExtras().getParcelable("KEY_ENTITY");
        riverName = intent.getExtras().getString("KEY_RIVER_NAME");

        // A full entity takes priority for the id; the bare KEY_RIVER_ID extra is used only when
        // no entity was passed.
        if (riverInfo == null) {
          riverId = intent.getExtras().getString("KEY_RIVER_ID");
        } else {
          riverId = riverInfo.riverId;
        }

        // getInt yields 0 when the extra is missing, which falls through to the name-based title
        // rules below.
        accountType = intent.getExtras().getInt("KEY_ACCOUNT_TYPE");

        // Title order: account type 1 always shows the fixed "my river" title; otherwise the
        // entity's name wins, then a non-empty passed name, then the fixed title. For example,
        // type 0 with no entity and name "A" gives the title "A".
        if (accountType == 1) {
          mCustomTopBar.setTitle("我的河道");
        } else if (riverInfo != null && riverInfo.riverName != null) {
          mCustomTopBar.setTitle(riverInfo.riverName);
        } else if (TextUtils.isEmpty(riverName)) {
          mCustomTopBar.setTitle("我的河道");
        } else {
          mCustomTopBar.setTitle(riverName);
        }
      }
    } catch (Exception e) {
      JLog.e(e);
    }

    fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.fl_river_info_container);

    switchTab(0);
  }

  private void switchTab(int position) {
    // Tapping the tab that is already showing does nothing, so its fragment is not switched again.
    if (currentTab != position) {
      currentTab = position;

      mTvTab1.setSelected(position == 0);
      mTvTab2.setSelected(position == 1);
      mTvTab3.setSelected(position == 2);
      mTvTab4.setSelected(position == 3);

      // A new Bundle is built on every switch, and each tab fragment gets the same four keys it
      // reads back.
      Bundle bundle = new Bundle();
      bundle.putParcelable("KEY_ENTITY", riverInfo);
      bundle.putString("KEY_RIVER_ID", riverId);
      bundle.putString("KEY_RIVER_NAME", riverName);
      bundle.putInt("KEY_ACCOUNT_TYPE", accountType);

      switch (position) {
        case 0:
          fragmentSwitcher.switchTo(MyRiverInfoPage1Fragment.class, bundle);
          break;
        case 1:
          fragmentSwitcher.switchTo(MyRiverInfoPage2Fragment.class, bundle);
          break;
        case 2:
          fragmentSwitcher.switchTo(MyRiverInfoPage3Fragment.class, bundle);
          break;
        case 3:
          fragmentSwitcher.switchTo(ComplainSuggestionFragment.class, bundle);
          break;
      }
    }
  }

  @OnClick(value = {R.id.tv_river_info_tab1, R.id.tv_river_info_tab2, R.id.tv_river_info_tab3, R.id.tv_river_info_tab4})
  public void setOnClick(View view) {
    switch (view.getId()) {
      case R.id.tv_river_info_tab1:
        switchTab(0);
        break;
      case R.id.tv_river_info_tab2:
        switchTab(1);
        break;
      case R.id.tv_river_info_tab3:
        switchTab(2);
        break;
      case R.id.tv_river_info_tab4:
        switchTab(3);
        break;
    }
  }
}
