/*
 * Explanation screen with six circular labels for water-quality classes. initViews gives each
 * label, in order, the background colour resource of the matching class, so labels and colours
 * pair one to one.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.content.res.Resources;

import butterknife.BindView;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.ui.widgets.CircleTextView;

public class WaterQualityExplainActivity extends AppActivity {
    @BindView(R.id.tv_I_category_water)
    CircleTextView mTvCategory1;

    @BindView(R.id.tv_II_category_water)
    CircleTextView mTvCategory2;

    @BindView(R.id.tv_III_category_water)
    CircleTextView mTvCategory3;

    @BindView(R.id.tv_IV_category_water)
    CircleTextView mTvCategory4;

    @BindView(R.id.tv_V_category_water)
    CircleTextView mTvCategory5;

    @BindView(R.id.tv_VI_category_water)
    CircleTextView mTvCategory6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_category_explain;
    }

    @Override
    protected void initViews() {
        // Colours are looked up through the activity's resources, so changing a class colour means
        // changing its colour resource rather than this code.
        Resources resources = activity.getResources();
        mTvCategory1.setBackgroundColor(resources.getColor(R.color.water_quality_I));
        mTvCategory2.setBackgroundColor(resources.getColor(R.color.water_quality_II));
        mTvCategory3.setBackgroundColor(resources.getColor(R.color.water_quality_III));
        mTvCategory4.setBackgroundColor(resources.getColor(R.color.water_quality_IV));
        mTvCategory5.setBackgroundColor(resources.getColor(R.color.water_quality_V));
        mTvCategory6.setBackgroundColor(resources.getColor(R.color.water_quality_VI));
    }
}
