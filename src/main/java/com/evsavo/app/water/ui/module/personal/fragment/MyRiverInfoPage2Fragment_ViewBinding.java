/*
 * Binds the fragment's views from the inflated layout and sends clicks on the four quality tabs to
 * setClick, then undoes this on unbind. The constructor looks up each required view by id and
 * assigns it to the fragment's field. The four tab views are also kept here so that unbind can
 * detach their listeners. A second unbind throws IllegalStateException because target is cleared
 * on the first.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyRiverInfoPage2Fragment_ViewBinding extends AppFragment_ViewBinding {
  private MyRiverInfoPage2Fragment target;

  private View qualityTab1View;
  private View qualityTab2View;
  private View qualityTab3View;
  private View qualityTab4View;

  @UiThread
  public MyRiverInfoPage2Fragment_ViewBinding(final MyRiverInfoPage2Fragment target, View source) {
    // The base class binds its own fields first, before this class assigns the fragment's fields.
    super(target, source);

    this.target = target;

    View view;
    target.mTvRiverName = Utils.findRequiredViewAsType(source, R.id.tv_river_info_river_name, "field 'mTvRiverName'", TextView.class);
    target.mTvRiverLevel = Utils.findRequiredViewAsType(source, R.id.tv_river_info_river_level, "field 'mTvRiverLevel'", TextView.class);
    target.mTvExamSectionName = Utils.findRequiredViewAsType(source, R.id.tv_river_info_page2_river_examination_section_name, "field 'mTvExamSectionName'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.mTvQualityType1 = Utils.findRequiredViewAsType(source, R.id.tv_river_quality_DO_info, "field 'mTvQualityType1'", TextView.class);
    target.mTvQualityType2 = Utils.findRequiredViewAsType(source, R.id.tv_river_quality_CODMN_info, "field 'mTvQualityType2'", TextView.class);
    target.mTvQualityType3 = Utils.findRequiredViewAsType(source, R.id.tv_river_quality_NH3N_info, "field 'mTvQualityType3'", TextView.class);
    target.mTvQualityType4 = Utils.findRequiredViewAsType(source, R.id.tv_river_quality_TP_info, "field 'mTvQualityType4'", TextView.class);
    // Each tab is looked up once as a plain View so the same view can become both a typed field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.tv_river_info_quality_tab1, "field 'mTvQualityTab1' and method 'setClick'");
    target.mTvQualityTab1 = Utils.castView(view, R.id.tv_river_info_quality_tab1, "field 'mTvQualityTab1'", TextView.class);
    qualityTab1View = view;
    // ButterKnife's debouncing listener drops a repeat click that follows one still being handled,
    // so one tap gives one setClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_quality_tab2, "field 'mTvQualityTab2' and method 'setClick'");
    target.mTvQualityTab2 = Utils.castView(view, R.id.tv_river_info_quality_tab2, "field 'mTvQualityTab2'", TextView.class);
    qualityTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_quality_tab3, "field 'mTvQualityTab3' and method 'setClick'");
    target.mTvQualityTab3 = Utils.castView(view, R.id.tv_river_info_quality_tab3, "field 'mTvQualityTab3'", TextView.class);
    qualityTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_quality_tab4, "field 'mTvQualityTab4' and method 'setClick'");
    target.mTvQualityTab4 = Utils.castView(view, R.id.tv_river_info_quality_tab4, "field 'mTvQualityTab4'", TextView.class);
    qualityTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    target.mTvChartName = Utils.findRequiredViewAsType(source, R.id.tv_river_info_page2_chart_name, "field 'mTvChartName'", TextView.class);
    target.mRlCharView = Utils.findRequiredViewAsType(source, R.id.rl_line_chart_view, "field 'mRlCharView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyRiverInfoPage2Fragment target = this.target;
    // A null target means unbind already ran once; failing fast stops a second pass from touching
    // the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRiverName = null;
    target.mTvRiverLevel = null;
    target.mTvExamSectionName = null;
    target.tagFlowLayout = null;
    target.mTvQualityType1 = null;
    target.mTvQualityType2 = null;
    target.mTvQualityType3 = null;
    target.mTvQualityType4 = null;
    target.mTvQualityTab1 = null;
    target.mTvQualityTab2 = null;
    target.mTvQualityTab3 = null;
    target.mTvQualityTab4 = null;
    target.mTvChartName = null;
    target.mRlCharView = null;

    // Listeners are removed so the views no longer hold callbacks into the unbound fragment.
    qualityTab1View.setOnClickListener(null);
    qualityTab1View = null;
    qualityTab2View.setOnClickListener(null);
    qualityTab2View = null;
    qualityTab3View.setOnClickListener(null);
    qualityTab3View = null;
    qualityTab4View.setOnClickListener(null);
    qualityTab4View = null;

    // The superclass unbinds last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
