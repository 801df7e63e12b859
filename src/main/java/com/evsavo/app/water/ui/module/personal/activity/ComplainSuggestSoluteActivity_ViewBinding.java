/*
 * Connects ComplainSuggestSoluteActivity to its layout by looking up the top_bar view and storing
 * it in the activity's customTopBar field, after the AbsBaseActivity binding has done its own
 * lookups. The one-argument constructor binds against the window's decor view. unbind clears the
 * field, then lets the parent release its bindings, and throws if called twice.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

public class ComplainSuggestSoluteActivity_ViewBinding extends AbsBaseActivity_ViewBinding {
  private ComplainSuggestSoluteActivity target;

  @UiThread
  public ComplainSuggestSoluteActivity_ViewBinding(ComplainSuggestSoluteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainSuggestSoluteActivity_ViewBinding(ComplainSuggestSoluteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.customTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'customTopBar'", CustomTopBar.class);
  }

  @Override
  public void unbind() {
    ComplainSuggestSoluteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTopBar = null;

    super.unbind();
  }
}
