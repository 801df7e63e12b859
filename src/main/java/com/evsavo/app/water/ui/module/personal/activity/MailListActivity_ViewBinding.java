/*
 * Binds MailListActivity's search box and search hint from its view tree, on top of the base list
 * activity's own bindings, and clears both fields on unbind. The base class binds its views first
 * in the constructor and is released last in unbind.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity_ViewBinding;

public class MailListActivity_ViewBinding extends AbsBaseActivity_ViewBinding {
  private MailListActivity mTarget;

  @UiThread
  public MailListActivity_ViewBinding(MailListActivity target) {
    // Uses the window's decor view as the lookup root, and each missing id fails with the quoted
    // field name.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailListActivity_ViewBinding(MailListActivity target, View source) {
    super(target, source);

    mTarget = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_mail_list_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_mail_list_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    MailListActivity target = mTarget;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mEtSearch = null;
    target.mTvSearch = null;

    super.unbind();
  }
}
