/*
 * Binds the six CircleTextView labels of WaterQualityExplainActivity by id. The constructor lets
 * the parent binding run first and then fills mTvCategory1 to mTvCategory6. unbind clears the same
 * six fields before handing over to the parent's unbind, which mirrors that order.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CircleTextView;

public class WaterQualityExplainActivity_ViewBinding extends AppActivity_ViewBinding {
    private WaterQualityExplainActivity target;

    @UiThread
    public WaterQualityExplainActivity_ViewBinding(WaterQualityExplainActivity target) {
        // The one-argument form searches from the activity's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaterQualityExplainActivity_ViewBinding(WaterQualityExplainActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not a CircleTextView, so all six
        // must exist in the layout.
        target.mTvCategory1 = Utils.findRequiredViewAsType(source, R.id.tv_I_category_water, "field 'mTvCategory1'", CircleTextView.class);
        target.mTvCategory2 = Utils.findRequiredViewAsType(source, R.id.tv_II_category_water, "field 'mTvCategory2'", CircleTextView.class);
        target.mTvCategory3 = Utils.findRequiredViewAsType(source, R.id.tv_III_category_water, "field 'mTvCategory3'", CircleTextView.class);
        target.mTvCategory4 = Utils.findRequiredViewAsType(source, R.id.tv_IV_category_water, "field 'mTvCategory4'", CircleTextView.class);
        target.mTvCategory5 = Utils.findRequiredViewAsType(source, R.id.tv_V_category_water, "field 'mTvCategory5'", CircleTextView.class);
        target.mTvCategory6 = Utils.findRequiredViewAsType(source, R.id.tv_VI_category_water, "field 'mTvCategory6'", CircleTextView.class);
    }

    @Override
    public void unbind() {
        WaterQualityExplainActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run, and a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCategory1 = null;
        target.mTvCategory2 = null;
        target.mTvCategory3 = null;
        target.mTvCategory4 = null;
        target.mTvCategory5 = null;
        target.mTvCategory6 = null;

        super.unbind();
    }
}
