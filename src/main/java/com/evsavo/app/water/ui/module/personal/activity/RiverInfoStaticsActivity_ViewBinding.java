/*
 * Wires `RiverInfoStaticsActivity` to its layout. The constructor looks up the two column charts
 * and the four pie charts by id, checks their types, and stores them in the activity's fields.
 * `unbind` then clears those fields and hands off to the base binding.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class RiverInfoStaticsActivity_ViewBinding extends AppActivity_ViewBinding {
    private RiverInfoStaticsActivity statisticsActivity;

    @UiThread
    public RiverInfoStaticsActivity_ViewBinding(RiverInfoStaticsActivity target) {
        // The window's decor view is used as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RiverInfoStaticsActivity_ViewBinding(RiverInfoStaticsActivity target,View source) {
        super(target, source);

        this.statisticsActivity = target;

        // Each lookup throws if the id is missing or the view has a different class; the quoted
        // text names the field in that error.
        target.columnChartView = Utils.findRequiredViewAsType(source, R.id.column_chart_view, "field 'columnChartView'", ColumnChartView.class);
        target.columnChartView2 = Utils.findRequiredViewAsType(source, R.id.column_chart_view2, "field 'columnChartView2'", ColumnChartView.class);
        target.pieChartView1 = Utils.findRequiredViewAsType(source, R.id.column_chart_view3, "field 'pieChartView1'", PieChartView.class);
        target.pieChartView2 = Utils.findRequiredViewAsType(source, R.id.column_chart_view4, "field 'pieChartView2'", PieChartView.class);
        target.pieChartView3 = Utils.findRequiredViewAsType(source, R.id.column_chart_view5, "field 'pieChartView3'", PieChartView.class);
        target.pieChartView4 = Utils.findRequiredViewAsType(source, R.id.column_chart_view6, "field 'pieChartView4'", PieChartView.class);
    }

    @Override
    public void unbind() {
        RiverInfoStaticsActivity target = this.statisticsActivity;

        // Unbinding a second time fails here, because the first call has already cleared the
        // stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The stored target and every bound view field are cleared before the base class unbinds,
        // so the activity holds no view references afterwards.
        this.statisticsActivity = null;
        target.columnChartView = null;
        target.columnChartView2 = null;
        target.pieChartView1 = null;
        target.pieChartView2 = null;
        target.pieChartView3 = null;
        target.pieChartView4 = null;

        super.unbind();
    }
}
