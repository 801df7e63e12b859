/*
 * Binds the supervision order detail screen's views into a SuperviseOrderDetailActivity and later
 * releases them. The constructor fills each activity field by id and routes taps on the number
 * text and the confirm button to setOnClickEvent, which tells them apart by view id. Both
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once after the constructor.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

/**
 * 督办工单详情
 *
 */
public class SuperviseOrderDetailActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Activity being bound. unbind clears it, and null marks bindings that have already been
     * released.
     */
    private SuperviseOrderDetailActivity target;

    /**
     * The two views that carry click listeners, held for unbind.
     */
    private View numView;
    private View confirmView;

    @UiThread
    public SuperviseOrderDetailActivity_ViewBinding(SuperviseOrderDetailActivity target) {
        // Searches the whole window's decor view, so the content layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperviseOrderDetailActivity_ViewBinding(SuperviseOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a wrong view type throws an IllegalStateException naming the field, at
        // bind time. The debounced listener drops a tap that arrives while an earlier click is
        // still being handled.
        View view1 = Utils.findRequiredView(source, R.id.tv_supervise_order_num, "field 'mTvSuperviseNum' and method 'setOnClickEvent'");
        target.mTvSuperviseNum = Utils.castView(view1, R.id.tv_supervise_order_num, "field 'mTvSuperviseNum'", TextView.class);
        numView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClickEvent(clicked);
            }
        });
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_supervise_type_detail, "field 'mTvType'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_request_time_detail, "field 'mTvStartTime'", TextView.class);
        target.mTvDepart = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_request_depart_detail, "field 'mTvDepart'", TextView.class);
        target.mTvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_origin_detail, "field 'mTvOrigin'", TextView.class);
        target.mTvThings = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_things_detail, "field 'mTvThings'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_request_do_time_detail, "field 'mTvEndTime'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_request_do_status_detail, "field 'mTvStatus'", TextView.class);

        target.mEtTrueTime = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_request_do_true_time_detail, "field 'mEtTrueTime'", EditText.class);
        target.mEtResult = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_do_result_detail, "field 'mEtResult'", EditText.class);
        target.mEtSendObject = Utils.findRequiredViewAsType(source, R.id.tv_supervise_order_send_object_detail, "field 'mEtSendObject'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_supervise_order_contact_phone_detail, "field 'mEtPhone'", EditText.class);
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_supervise_order_remarks_detail, "field 'mEtRemarks'", EditText.class);
        // Bound to bt_confirm under the field name mBtConfirm. Its taps reach the same handler as
        // the number text.
        View view2 = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'setOnClickEvent'");
        target.mBtConfirm = Utils.castView(view2, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
        confirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClickEvent(clicked);
            }
        });

        // The list is bound without a listener; showOrder and the tap handler set its layout and
        // visibility.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv_num, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of running again.
        SuperviseOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSuperviseNum = null;
        target.mTvType = null;
        target.mTvStartTime = null;
        target.mTvDepart = null;
        target.mTvOrigin = null;
        target.mTvThings = null;
        target.mTvEndTime = null;
        target.mTvStatus = null;

        target.mEtTrueTime = null;
        target.mEtResult = null;
        target.mEtSendObject = null;
        target.mEtPhone = null;
        target.mEtRemarks = null;
        target.mBtConfirm = null;

        target.mRv = null;

        // Listeners are detached before the views are dropped, so a later tap cannot reach the
        // released activity.
        numView.setOnClickListener(null);
        numView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        // Base bindings are released after this class's own.
        super.unbind();
    }
}
