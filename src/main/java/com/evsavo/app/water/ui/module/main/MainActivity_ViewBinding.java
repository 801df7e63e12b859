/*
 * Ties a MainActivity to its layout. For each of the five tab frames, the constructor finds the
 * view by id, casts it into the activity's FrameLayout field, and attaches a debouncing listener
 * that calls onTabSelected. The river-info text view is only stored and gets no listener. Each
 * clickable view is also kept in a field here, so unbind can remove its listener after the
 * activity's fields are nulled. A missing id or wrong view type makes construction throw, and
 * unbind may run only once.
 */
package com.evsavo.app.water.ui.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View newsView;

  private View riverInfoView;

  private View rankListView;

  private View indexView;

  private View personalCenterView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.fl_news, "field 'mFlNews' and method 'onTabSelected'");
    target.mFlNews = Utils.castView(view, R.id.fl_news, "field 'mFlNews'", FrameLayout.class);
    newsView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, so a quick double tap does not call onTabSelected twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_river_info, "field 'mFlRiver' and method 'onTabSelected'");
    target.mFlRiver = Utils.castView(view, R.id.fl_river_info, "field 'mFlRiver'", FrameLayout.class);
    riverInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_rank_list, "field 'mFlRankList' and method 'onTabSelected'");
    target.mFlRankList = Utils.castView(view, R.id.fl_rank_list, "field 'mFlRankList'", FrameLayout.class);
    rankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_index, "field 'mFlIndex' and method 'onTabSelected'");
    target.mFlIndex = Utils.castView(view, R.id.fl_index, "field 'mFlIndex'", FrameLayout.class);
    indexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_personal_center, "field 'mFlPersonal' and method 'onTabSelected'");
    target.mFlPersonal = Utils.castView(view, R.id.fl_personal_center, "field 'mFlPersonal'", FrameLayout.class);
    personalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabSelected(clicked);
      }
    });
    // No listener here, so there is no view field to clean up for this one in unbind.
    target.mTvRiverInfo = Utils.findRequiredViewAsType(source, R.id.tv_river_info, "field 'mTvRiverInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing makes a second unbind throw at the check above instead of
    // touching views again.
    this.target = null;

    target.mFlNews = null;
    target.mFlRiver = null;
    target.mFlRankList = null;
    target.mFlIndex = null;
    target.mFlPersonal = null;
    target.mTvRiverInfo = null;

    // The stored views are used to detach listeners because the activity's own fields were already
    // set to null above.
    newsView.setOnClickListener(null);
    newsView = null;
    riverInfoView.setOnClickListener(null);
    riverInfoView = null;
    rankListView.setOnClickListener(null);
    rankListView = null;
    indexView.setOnClickListener(null);
    indexView = null;
    personalCenterView.setOnClickListener(null);
    personalCenterView = null;
  }
}
