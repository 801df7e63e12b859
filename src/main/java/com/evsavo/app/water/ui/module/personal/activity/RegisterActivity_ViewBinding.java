/*
 * Binds the registration screen's views into fields of a RegisterActivity. Clicks on the get-code
 * view and the confirm button go to its setOnClick, which tells them apart by id. Both clickable
 * views are kept here so that unbind can detach their listeners after clearing the activity's
 * fields. unbind throws if it is called a second time.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.DeleteEditText;

public class RegisterActivity_ViewBinding extends AppActivity_ViewBinding {
  private RegisterActivity target;

  private View viewGetCode;

  private View viewConfirm;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", CustomTopBar.class);
    target.mEtBobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'mEtBobile'", DeleteEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtCode'", DeleteEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mEtPassword'", DeleteEditText.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_register_password, "field 'mTvPassword'", TextView.class);
    View view;
    // A single lookup supplies both the mTvGetCode field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'mTvGetCode' and method 'setOnClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_register_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'setOnClick'");
    viewConfirm = view;
    // The debouncing listener drops a quick repeat tap, so the confirm button does not submit
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is copied to a local and then cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mEtBobile = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mTvPassword = null;
    target.mTvGetCode = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    super.unbind();
  }
}
