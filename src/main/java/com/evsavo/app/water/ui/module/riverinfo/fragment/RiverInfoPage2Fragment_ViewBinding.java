/*
 * Connects RiverInfoPage2Fragment's view fields to views in its layout and wires its four tab
 * views to setClick. The constructor runs the base binding first, then looks up each view by id
 * and assigns it to the fragment field. A lookup fails with the given description when an id is
 * missing or the view has another type. unbind undoes this exactly once: it clears the fields,
 * detaches the tab listeners, and then lets the base class clear its part.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RiverInfoPage2Fragment_ViewBinding extends AppFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private RiverInfoPage2Fragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment's own fields are nulled.
     */
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View tab4View;

    @UiThread
    public RiverInfoPage2Fragment_ViewBinding(final RiverInfoPage2Fragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Non-clickable views are found and type-checked in a single call.
        target.mTvRiverName = Utils.findRequiredViewAsType(source, R.id.tv_river_info_river_name, "field 'mTvRiverName'", TextView.class);
        target.mTvRiverLevel = Utils.findRequiredViewAsType(source, R.id.tv_river_info_river_level, "field 'mTvRiverLevel'", TextView.class);
        target.mTvExamSectionName = Utils.findRequiredViewAsType(source, R.id.tv_river_info_page2_river_examination_section_name, "field 'mTvExamSectionName'", TextView.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.mTvQualityType1 = Utils.findRequiredViewAsType(source, R.id.tv_river_quality_DO_info, "field 'mTvQualityType1'", TextView.class);
        target.mTvQualityType2 = Utils.findRequiredViewAsType(source, R.id.tv_river_quality_CODMN_info, "field 'mTvQualityType2'", TextView.class);
        target.mTvQualityType3 = Utils.findRequiredViewAsType(source, R.id.tv_river_quality_NH3N_info, "field 'mTvQualityType3'", TextView.class);
        target.mTvQualityType4 = Utils.findRequiredViewAsType(source, R.id.tv_river_quality_TP_info, "field 'mTvQualityType4'", TextView.class);

        // Tab views are found as plain views and then cast, because the same view also receives
        // the click listener below.
        view = Utils.findRequiredView(source, R.id.tv_river_info_quality_tab1, "field 'mTvQualityTab1' and method 'setClick'");
        target.mTvQualityTab1 = Utils.castView(view, R.id.tv_river_info_quality_tab1, "field 'mTvQualityTab1'", TextView.class);
        tab1View = view;
        // The debouncing listener ignores a click that comes while an earlier one is still
        // pending, then passes the tapped view to setClick, whose id picks the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_river_info_quality_tab2, "field 'mTvQualityTab2' and method 'setClick'");
        target.mTvQualityTab2 = Utils.castView(view, R.id.tv_river_info_quality_tab2, "field 'mTvQualityTab2'", TextView.class);
        tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_river_info_quality_tab3, "field 'mTvQualityTab3' and method 'setClick'");
        target.mTvQualityTab3 = Utils.castView(view, R.id.tv_river_info_quality_tab3, "field 'mTvQualityTab3'", TextView.class);
        tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_river_info_quality_tab4, "field 'mTvQualityTab4' and method 'setClick'");
        target.mTvQualityTab4 = Utils.castView(view, R.id.tv_river_info_quality_tab4, "field 'mTvQualityTab4'", TextView.class);
        tab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });

        // The chart title and chart container are bound last, after the tabs and their listeners.
        target.mTvChartName = Utils.findRequiredViewAsType(source, R.id.tv_river_info_page2_chart_name, "field 'mTvChartName'", TextView.class);
        target.mRlCharView = Utils.findRequiredViewAsType(source, R.id.rl_line_chart_view, "field 'mRlCharView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

        RiverInfoPage2Fragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment holds no views after unbind.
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

        // Listeners are removed so the tab views no longer call into the fragment.
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        tab4View.setOnClickListener(null);
        tab4View = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
