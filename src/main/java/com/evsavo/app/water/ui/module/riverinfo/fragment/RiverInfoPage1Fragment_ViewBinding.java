/*
 * Binds the river-info fragment to its inflated layout. The constructor runs the parent binding,
 * then looks up each required view in source by id. It casts each view and stores it in a fragment
 * field, and gives four tab layouts debounced click listeners that all forward to the fragment's
 * setClickEvent. The four tab views are kept in this binding because unbind needs them to detach
 * their listeners. unbind nulls the fragment fields, removes the listeners and then runs the
 * parent's unbind, and it may run only once per binding.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment_ViewBinding;
import com.evsavo.app.water.ui.module.riverinfo.view.MapContainer;

public class RiverInfoPage1Fragment_ViewBinding extends AppFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields; it becomes null on the first unbind, which is
   * how a second call is detected.
   */
  private RiverInfoPage1Fragment target;

  /**
   * Tabs 3 and 4 have no fragment field, so all four tab views are held here to let unbind remove
   * each listener.
   */
  private View viewTabLayout1;

  private View viewTabLayout2;

  private View viewTabLayout3;

  private View viewTabLayout4;

  @UiThread
  public RiverInfoPage1Fragment_ViewBinding(final RiverInfoPage1Fragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance found once
    // is cast, stored and given the listener.
    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // a layout mismatch fails at bind time instead of later as a null field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'container'", MapContainer.class);
    view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab_layout1, "field 'mTvSelectTab1' and method 'setClickEvent'");
    target.mTvSelectTab1 = Utils.castView(view, R.id.tv_river_info_examination_section_tab_layout1, "field 'mTvSelectTab1'", LinearLayout.class);
    viewTabLayout1 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls setClickEvent
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four tabs share this one handler, so the fragment has to tell them apart from the
        // clicked view v, for example by its id.
        target.setClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab_layout2, "field 'mTvSelectTab2' and method 'setClickEvent'");
    target.mTvSelectTab2 = Utils.castView(view, R.id.tv_river_info_examination_section_tab_layout2, "field 'mTvSelectTab2'", LinearLayout.class);
    viewTabLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickEvent(v);
      }
    });
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvRiverName = Utils.findRequiredViewAsType(source, R.id.tv_river_info_name, "field 'mTvRiverName'", TextView.class);
    target.mTvRiverLength = Utils.findRequiredViewAsType(source, R.id.tv_river_info_length, "field 'mTvRiverLength'", TextView.class);
    target.mTvRiverAreas = Utils.findRequiredViewAsType(source, R.id.tv_river_info_areas, "field 'mTvRiverAreas'", TextView.class);
    target.mTvRiverLevel = Utils.findRequiredViewAsType(source, R.id.tv_river_info_level, "field 'mTvRiverLevel'", TextView.class);
    target.mTvStartPos = Utils.findRequiredViewAsType(source, R.id.tv_river_info_start_position, "field 'mTvStartPos'", TextView.class);
    target.mTvEndPos = Utils.findRequiredViewAsType(source, R.id.tv_river_info_end_position, "field 'mTvEndPos'", TextView.class);
    target.mTvRiverLeader = Utils.findRequiredViewAsType(source, R.id.tv_river_info_execute_river_leader, "field 'mTvRiverLeader'", TextView.class);
    target.mTvPoliceLeader = Utils.findRequiredViewAsType(source, R.id.tv_river_info_police_leader, "field 'mTvPoliceLeader'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_river_info_contact_department, "field 'mTvDepartment'", TextView.class);
    target.mTvContactPeople = Utils.findRequiredViewAsType(source, R.id.tv_river_info_contact_person, "field 'mTvContactPeople'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_river_info_examination_section_tab4, "field 'mTvCollect'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mLlMajorBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_river_info_basic_info_bottom1, "field 'mLlMajorBottomLayout'", LinearLayout.class);
    target.mLlSecondRiver = Utils.findRequiredViewAsType(source, R.id.ll_second_river, "field 'mLlSecondRiver'", LinearLayout.class);
    // This tab has a listener but no field, so the description names only the method; that string
    // appears in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab_layout3, "method 'setClickEvent'");
    viewTabLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab_layout4, "method 'setClickEvent'");
    viewTabLayout4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    RiverInfoPage1Fragment target = this.target;
    // The first unbind set target to null, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references into the old view
    // hierarchy.
    target.mSwipeRefreshLayout = null;
    target.scrollView = null;
    target.container = null;
    target.mTvSelectTab1 = null;
    target.mTvSelectTab2 = null;
    target.mIvCollect = null;
    target.mTvRiverName = null;
    target.mTvRiverLength = null;
    target.mTvRiverAreas = null;
    target.mTvRiverLevel = null;
    target.mTvStartPos = null;
    target.mTvEndPos = null;
    target.mTvRiverLeader = null;
    target.mTvPoliceLeader = null;
    target.mTvDepartment = null;
    target.mTvContactPeople = null;
    target.mTvCollect = null;
    target.mMapView = null;
    target.mLlMajorBottomLayout = null;
    target.mLlSecondRiver = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the fragment and would otherwise keep it reachable from the views.
    viewTabLayout1.setOnClickListener(null);
    viewTabLayout1 = null;
    viewTabLayout2.setOnClickListener(null);
    viewTabLayout2 = null;
    viewTabLayout3.setOnClickListener(null);
    viewTabLayout3 = null;
    viewTabLayout4.setOnClickListener(null);
    viewTabLayout4 = null;

    // The parent's unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
