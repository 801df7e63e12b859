/*
 * Routes clicks from four settings rows and the logout button to SettingActivity.setOnClick, and
 * removes those listeners again on unbind. No view is stored in the activity. Each clicked view is
 * kept here in its own field so unbind can detach its listener. All five listeners share the same
 * handler, which tells the views apart by id.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class SettingActivity_ViewBinding extends AppActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Each view field is kept only so unbind can clear its listener.
   */
  private View viewFeedback;

  private View viewComplainSuggestion;

  private View viewModifyPassword;

  private View viewVersionUpdate;

  private View viewLoginOut;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the activity's window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, so a row removed
    // from the layout must also be removed from @OnClick.
    view = Utils.findRequiredView(source, R.id.tv_personal_center_feedback, "method 'setOnClick'");
    viewFeedback = view;
    // The debouncing listener lets one tap through and drops further taps until the main thread
    // has handled the first, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_complain_suggestion, "method 'setOnClick'");
    viewComplainSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_center_modify_password, "method 'setOnClick'");
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_center_version_update, "method 'setOnClick'");
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_out, "method 'setOnClick'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked directly because no activity fields need clearing here; a repeated
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewComplainSuggestion.setOnClickListener(null);
    viewComplainSuggestion = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;

    super.unbind();
  }
}
