/*
 * Binds views from a river-info layout to fields of MyRiverInfoPage1Fragment and routes clicks on
 * four tab layouts to its setClickEvent, then undoes both on unbind. The constructor looks up each
 * id in the source view and casts it to the field's type, keeping the four clickable views in its
 * own fields so their listeners can be detached later. unbind may run only once after
 * construction: a second call throws, and it clears this class's fields before letting the parent
 * binding release its own.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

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

public class MyRiverInfoPage1Fragment_ViewBinding extends AppFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private MyRiverInfoPage1Fragment target;

  /**
   * Each tab view is kept here only so unbind can remove its click listener; tabs 3 and 4 have no
   * matching field on the fragment, so this is their only handle.
   */
  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View tab4View;

  @UiThread
  public MyRiverInfoPage1Fragment_ViewBinding(final MyRiverInfoPage1Fragment target, View source) {
    // The parent binding runs first with the same target and source, and this class then fills in
    // its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given class; the
    // description string names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'container'", MapContainer.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    // Looked up once and then cast, so the same view instance serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab_layout1, "field 'mTvSelectTab1' and method 'setClickEvent'");
    target.mTvSelectTab1 = Utils.castView(view, R.id.tv_river_info_examination_section_tab_layout1, "field 'mTvSelectTab1'", LinearLayout.class);
    tab1View = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches setClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four tabs share setClickEvent, so that method must tell them apart by the id of v.
        target.setClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab_layout2, "field 'mTvSelectTab2' and method 'setClickEvent'");
    target.mTvSelectTab2 = Utils.castView(view, R.id.tv_river_info_examination_section_tab_layout2, "field 'mTvSelectTab2'", LinearLayout.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickEvent(v);
      }
    });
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
    // Only a click handler is wanted here, so the view is found without a cast and nothing is
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab_layout3, "method 'setClickEvent'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab_layout4, "method 'setClickEvent'");
    tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyRiverInfoPage1Fragment target = this.target;
    // Guards against a second unbind, which would otherwise hit null tab views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so a failure part-way through still leaves the binding
    // marked as unbound.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.scrollView = null;
    target.container = null;
    target.mIvCollect = null;
    target.mTvSelectTab1 = null;
    target.mTvSelectTab2 = null;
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

    // Removing each listener drops the anonymous listener's reference to the fragment, so a tab
    // view that outlives the fragment cannot keep it reachable.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;

    // The parent releases its bindings last, after this class has cleared everything it set.
    super.unbind();
  }
}
