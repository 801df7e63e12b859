/*
 * Binds the complaint-solution screen's views into the fields of a
 * SoluteComplainForMyRiverPutActivity and later releases them. The constructor finds each view by
 * id in the source view and stores it in the matching activity field. It attaches debounced click
 * listeners to the four preview images, which all call setOnClickImage, and to the commit button,
 * which calls setOnClick, each with the tapped view. The views that get listeners are also kept
 * here so unbind can detach them. unbind may run only once after the constructor: it clears the
 * activity fields, removes the listeners, then lets the base binding release its own state.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.NoScrollGridView;

/**
 * 对选中事件提交解决方案
 */
public class SoluteComplainForMyRiverPutActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private SoluteComplainForMyRiverPutActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners without
     * looking the views up again.
     */
    private View showImg1View;
    private View showImg2View;
    private View showImg3View;
    private View showImg4View;
    private View commitView;

    /**
     * Uses the window's decor view as the root, so every id below is searched across the whole
     * window; the content layout must already be set or the lookups fail.
     */
    @UiThread
    public SoluteComplainForMyRiverPutActivity_ViewBinding(SoluteComplainForMyRiverPutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SoluteComplainForMyRiverPutActivity_ViewBinding(SoluteComplainForMyRiverPutActivity target, View source) {
        // The base binding runs first, so its fields on the activity are set before this class
        // adds its own.
        super(target, source);

        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type, so a layout change that drops or
        // retypes one of these ids fails at bind time.
        target.customTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'customTopBar'", CustomTopBar.class);

        // The tip fields take the label views, and the fields bound to the detail ids below take
        // the matching values; for example, mTvTip2 gets the number label and mTvNo the number
        // value.
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_tip1, "field 'mTvTip1'", TextView.class);
        target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_no, "field 'mTvTip2'", TextView.class);
        target.mTvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_time, "field 'mTvTip3'", TextView.class);
        target.mTvTip4 = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_person, "field 'mTvTip4'", TextView.class);
        target.mTvTip5 = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_person_phone, "field 'mTvTip5'", TextView.class);
        target.mTvTip6 = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_river, "field 'mTvTip6'", TextView.class);
        target.mTvTip7 = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_theme, "field 'mTvTip7'", TextView.class);
        target.mTvTip8 = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_content, "field 'mTvTip8'", TextView.class);
        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_no_detail, "field 'mTvNo'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_time_detail, "field 'mTvTime'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_person_detail, "field 'mTvPeople'", TextView.class);
        target.mTvPeoplePhone = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_person_phone_detail, "field 'mTvPeoplePhone'", TextView.class);
        target.mTvRiver = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_river_detail, "field 'mTvRiver'", TextView.class);
        target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_theme_detail, "field 'mTvTheme'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_content_detail, "field 'mTvContent'", TextView.class);

        target.mLlImageLayout = Utils.findRequiredViewAsType(source, R.id.ll_complain_solution_image_show, "field 'mLlImageLayout'", LinearLayout.class);
        // The view is found as a plain View first so one object can be cast into the field, kept
        // for unbind and given a listener. The description string names both the field and the
        // handler for the error message.
        View view1 = Utils.findRequiredView(source, R.id.iv_complain_solution_show1, "field 'mIvShowImg1' and method 'setOnClickImage'");
        target.mIvShowImg1 = Utils.castView(view1, R.id.iv_complain_solution_show1, "field 'mIvShowImg1'", ImageView.class);
        showImg1View = view1;
        // The debouncing listener drops a tap that arrives while an earlier click is still being
        // dispatched, so a quick double tap calls the handler once. Passing the tapped view lets
        // the one setOnClickImage handler tell the four images apart by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClickImage(clicked);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_complain_solution_show2, "field 'mIvShowImg2' and method 'setOnClickImage'");
        target.mIvShowImg2 = Utils.castView(view2, R.id.iv_complain_solution_show2, "field 'mIvShowImg2'", ImageView.class);
        showImg2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClickImage(clicked);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_complain_solution_show3, "field 'mIvShowImg3' and method 'setOnClickImage'");
        target.mIvShowImg3 = Utils.castView(view3, R.id.iv_complain_solution_show3, "field 'mIvShowImg3'", ImageView.class);
        showImg3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClickImage(clicked);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_complain_solution_show4, "field 'mIvShowImg4' and method 'setOnClickImage'");
        target.mIvShowImg4 = Utils.castView(view4, R.id.iv_complain_solution_show4, "field 'mIvShowImg4'", ImageView.class);
        showImg4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClickImage(clicked);
            }
        });

        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_complain_solution_status_detail, "field 'mTvStatus'", TextView.class);

        // Editable result fields that the user fills in; the binding only stores them and reads
        // nothing from them.
        target.mEtResultPerson = Utils.findRequiredViewAsType(source, R.id.et_complain_solution_result_person_detail, "field 'mEtResultPerson'", EditText.class);
        target.mEtResultPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_complain_solution_result_person_phone_detail, "field 'mEtResultPersonPhone'", EditText.class);
        target.mEtResultContent = Utils.findRequiredViewAsType(source, R.id.et_complain_solution_result_content_detail, "field 'mEtResultContent'", EditText.class);

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_images, "field 'mGridView'", NoScrollGridView.class);

        target.mLlResultImageLayout = Utils.findRequiredViewAsType(source, R.id.ll_complain_solution_image_solute, "field 'mLlResultImageLayout'", LinearLayout.class);
        target.mRvImages = Utils.findRequiredViewAsType(source, R.id.images_recyclerView, "field 'mRvImages'", RecyclerView.class);

        // The commit button goes to the separate setOnClick handler, not to setOnClickImage.
        View view5 = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'setOnClick'");
        target.mBtCommit = Utils.castView(view5, R.id.bt_commit, "field 'mBtCommit'", Button.class);
        commitView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first, so a repeated call hits the null check
        // and throws instead of clearing twice.
        SoluteComplainForMyRiverPutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the layout's views; activity
        // code that touches them after unbind sees null.
        target.customTopBar = null;

        target.mTvTip1 = null;
        target.mTvTip2 = null;
        target.mTvTip3 = null;
        target.mTvTip4 = null;
        target.mTvTip5 = null;
        target.mTvTip6 = null;
        target.mTvTip7 = null;
        target.mTvTip8 = null;
        target.mTvNo = null;
        target.mTvTime = null;
        target.mTvPeople = null;
        target.mTvPeoplePhone = null;
        target.mTvRiver = null;
        target.mTvTheme = null;
        target.mTvContent = null;

        target.mLlImageLayout = null;
        target.mIvShowImg1 = null;
        target.mIvShowImg2 = null;
        target.mIvShowImg3 = null;
        target.mIvShowImg4 = null;

        target.mTvStatus = null;

        target.mEtResultPerson = null;
        target.mEtResultPersonPhone = null;
        target.mEtResultContent = null;

        target.mGridView = null;

        target.mLlResultImageLayout = null;
        target.mRvImages = null;

        target.mBtCommit = null;

        // Listeners are removed before the stored views are dropped, so a late tap on a view that
        // is still alive cannot call back into the unbound activity.
        showImg1View.setOnClickListener(null);
        showImg1View = null;
        showImg2View.setOnClickListener(null);
        showImg2View = null;
        showImg3View.setOnClickListener(null);
        showImg3View = null;
        showImg4View.setOnClickListener(null);
        showImg4View = null;
        commitView.setOnClickListener(null);
        commitView = null;

        // The base class releases its bindings last, after this class's fields are cleared.
        super.unbind();
    }
}
