/*
 * Binds and clears the optional top bar field of an AppFragment; the caller passes the root view
 * to search, and unbind may run only once.
 */
package com.evsavo.app.water.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

public class AppFragment_ViewBinding implements Unbinder {
  private AppFragment target;

  @UiThread
  public AppFragment_ViewBinding(AppFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findOptionalViewAsType(source, R.id.top_bar, "field 'mTopBar'", CustomTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFragment target = this.target;
    // Thrown on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
