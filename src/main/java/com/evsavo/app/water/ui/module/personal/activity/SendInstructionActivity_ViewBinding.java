/*
 * Wires SendInstructionActivity's views and its send button to the activity, and undoes that
 * wiring. The constructor looks up the input box and the recipients label by id, stores them in
 * the activity's fields, then routes send-button clicks to setOnClick. unbind clears those fields
 * and the listener, and may run only once.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class SendInstructionActivity_ViewBinding extends AppActivity_ViewBinding {
  private SendInstructionActivity target;

  private View viewSend;

  @UiThread
  public SendInstructionActivity_ViewBinding(SendInstructionActivity target) {
    // Without an explicit root the activity window's decor view is searched, so every bound id
    // must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendInstructionActivity_ViewBinding(final SendInstructionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_ins, "field 'mEtSendContent'", EditText.class);
    target.mTvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_send_ins_people, "field 'mTvPeoples'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'setOnClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendInstructionActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSendContent = null;
    target.mTvPeoples = null;

    viewSend.setOnClickListener(null);
    viewSend = null;

    super.unbind();
  }
}
