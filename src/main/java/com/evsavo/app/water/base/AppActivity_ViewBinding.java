/*
 * Fills and clears the top bar field of an AppActivity: the constructors look up view top_bar
 * under the window's decor view or a given root, and unbind sets the field to null.
 */
package com.evsavo.app.water.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(AppActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findOptionalViewAsType(source, R.id.top_bar, "field 'mTopBar'", CustomTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
