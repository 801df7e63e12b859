/*
 * Connects the title and wheel of a SelectAreaDialog to its fields and sends both the cancel and
 * confirm taps to the single clickEvent handler, which tells them apart by id. Each view is
 * required, so a layout without one of the ids stops binding with an exception that quotes the
 * description string. unbind nulls the fields and takes the listeners off the two stored views.
 */
package com.evsavo.app.water.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.weigan.loopview.LoopView;

public class SelectAreaDialog_ViewBinding implements Unbinder {
  private SelectAreaDialog target;

  private View viewTvCancel;

  private View viewTvConfirm;

  @UiThread
  public SelectAreaDialog_ViewBinding(SelectAreaDialog target) {
    // Looks views up under the window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaDialog_ViewBinding(final SelectAreaDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loopView, "field 'loopView'", LoopView.class);
    // Cancel has no field in the dialog; the view is kept here only to take its listener off
    // later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickEvent'");
    viewTvCancel = view;
    // The ButterKnife debouncing listener lets one tap through and drops an immediate repeat, so
    // confirm reports a selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'clickEvent'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.loopView = null;

    // Removing the listeners drops the anonymous classes that keep the target dialog reachable
    // from the views.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
