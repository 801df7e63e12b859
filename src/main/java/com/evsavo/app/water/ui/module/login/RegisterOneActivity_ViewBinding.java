/*
 * Ties a RegisterOneActivity to its layout. The constructor finds the two edit fields by id and
 * stores them in the activity, then routes both buttons to the activity's setOnClick through
 * debouncing listeners. unbind undoes this. Lookups fail with an exception if an id is missing or
 * has the wrong type, so the activity's content view must be set before construction. unbind works
 * once per instance.
 */
package com.evsavo.app.water.ui.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.widgets.DeleteEditText;

public class RegisterOneActivity_ViewBinding implements Unbinder {
  private RegisterOneActivity target;

  private View verifyCodeView;

  private View nextStepView;

  @UiThread
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'mEtBobile'", DeleteEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtCode'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_verify_code, "method 'setOnClick'");
    // Keeps the button so unbind can later detach its listener, even after the activity's fields
    // are nulled.
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'setOnClick'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.mEtBobile = null;
    target.mEtCode = null;

    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
