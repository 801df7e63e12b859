/*
 * Binds the seven instruction-detail views of InstructionDetailTwoActivity (sender, send time,
 * send content, bottom layout and the three feedback views) from the activity's view tree into its
 * fields, and clears them again on unbind. The base class binds its own fields before this
 * constructor runs and releases them after this unbind finishes.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class InstructionDetailTwoActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind; a null value means the bindings were
   * already cleared.
   */
  private InstructionDetailTwoActivity mTarget;

  @UiThread
  public InstructionDetailTwoActivity_ViewBinding(InstructionDetailTwoActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionDetailTwoActivity_ViewBinding(InstructionDetailTwoActivity target,
      View source) {
    super(target, source);

    mTarget = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the error message.
    target.mTvSendPerson = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_people, "field 'mTvSendPerson'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_send_time, "field 'mTvSendTime'", TextView.class);
    target.mTvSendContent = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_send_content, "field 'mTvSendContent'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_ins_detail_bottom_layout, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvFeedbackPerson = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_feedback_people, "field 'mTvFeedbackPerson'", TextView.class);
    target.mTvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_feedback_time, "field 'mTvFeedbackTime'", TextView.class);
    target.mTvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_feedback_content, "field 'mTvFeedbackContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InstructionDetailTwoActivity target = mTarget;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTvSendPerson = null;
    target.mTvSendTime = null;
    target.mTvSendContent = null;
    target.mRlBottom = null;
    target.mTvFeedbackPerson = null;
    target.mTvFeedbackTime = null;
    target.mTvFeedbackContent = null;

    // The base class is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
