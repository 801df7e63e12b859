/*
 * Binds the list fragment's RecyclerView and SwipeRefreshLayout from the given root view, failing
 * with the quoted field name if either one is missing. unbind nulls both fields and throws if it
 * runs a second time, so the fragment must unbind exactly once.
 */
package com.evsavo.app.water.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class AbsBaseFragment_ViewBinding implements Unbinder {
  private AbsBaseFragment target;

  @UiThread
  public AbsBaseFragment_ViewBinding(AbsBaseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
