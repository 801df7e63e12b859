/*
 * Binds the detail screen's seven text views and its send button to InstructionDetailOneActivity,
 * and forwards clicks on that button to commit. The bt_send view is looked up once and serves two
 * purposes: it is cast to Button for the mBtCommit field and also receives the click listener. It
 * is kept in sendView so that unbind can reach it. Clicks go through a DebouncingOnClickListener
 * before reaching commit. unbind clears all eight fields, removes the listener, then calls the
 * AppActivity binding's unbind; a second call throws.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class InstructionDetailOneActivity_ViewBinding extends AppActivity_ViewBinding {
  private InstructionDetailOneActivity target;

  private View sendView;

  @UiThread
  public InstructionDetailOneActivity_ViewBinding(InstructionDetailOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionDetailOneActivity_ViewBinding(final InstructionDetailOneActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTVPubPeople = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_people, "field 'mTVPubPeople'", TextView.class);
    target.mTVPubTime = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_send_time, "field 'mTVPubTime'", TextView.class);
    target.mTVPubContent = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_send_content, "field 'mTVPubContent'", TextView.class);
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_ins_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
    target.mTvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_feedback_time, "field 'mTvFeedbackTime'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail_line2, "field 'mTvLine'", TextView.class);
    target.mTvAlready = Utils.findRequiredViewAsType(source, R.id.tv_ins_already_feedback, "field 'mTvAlready'", TextView.class);
    // One lookup serves both the field and the click method, so the description names both in the
    // error raised when the view is missing.
    sendView = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtCommit' and method 'commit'");
    // castView throws if the bt_send view is not a Button.
    target.mBtCommit = Utils.castView(sendView, R.id.bt_send, "field 'mBtCommit'", Button.class);
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstructionDetailOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVPubPeople = null;
    target.mTVPubTime = null;
    target.mTVPubContent = null;
    target.mEtFeedbackContent = null;
    target.mTvFeedbackTime = null;
    target.mTvLine = null;
    target.mTvAlready = null;
    target.mBtCommit = null;

    // Removing the listener drops its reference to the activity along with the cleared fields.
    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
