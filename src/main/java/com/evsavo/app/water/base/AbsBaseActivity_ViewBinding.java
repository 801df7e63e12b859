/*
 * Binds the list activity's SwipeRefreshLayout and RecyclerView by id after the parent binding has
 * bound AppActivity's views, searching the window's decor view unless a source view is given. A
 * missing view makes the lookup fail with the quoted field name, and unbind clears both fields and
 * throws if it is called a second time.
 */
package com.evsavo.app.water.base;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class AbsBaseActivity_ViewBinding extends AppActivity_ViewBinding {
  private AbsBaseActivity target;

  @UiThread
  public AbsBaseActivity_ViewBinding(AbsBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsBaseActivity_ViewBinding(AbsBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbsBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
