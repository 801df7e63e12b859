/*
 * Connects the wheel container, confirm label and two number wheels of a SelectDateDialog to its
 * fields and sends the cancel and confirm taps to the shared clickBt handler. Every lookup is
 * required, so a missing id or a wrong view type stops binding with an exception that quotes the
 * description string. unbind clears the dialog's fields and takes the listeners off the two stored
 * views.
 */
package com.evsavo.app.water.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.widgets.CustomNumberPicker;

public class SelectDateDialog_ViewBinding implements Unbinder {
  private SelectDateDialog target;

  private View viewTvConfirm;

  private View viewTvCancel;

  @UiThread
  public SelectDateDialog_ViewBinding(SelectDateDialog target) {
    // Lookups run under the window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDateDialog_ViewBinding(final SelectDateDialog target, View source) {
    this.target = target;

    View view;
    target.llWheelView = Utils.findRequiredViewAsType(source, R.id.ll_wheel_view, "field 'llWheelView'", LinearLayout.class);
    // Confirm is both a field and a click target, so one lookup is cast for the field and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'clickBt'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    // ButterKnife's debouncing listener passes one tap and drops a quick repeat, so the date is
    // reported once per confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
    // The wheels must be of the app's CustomNumberPicker type; another type under these ids fails
    // the cast during binding.
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.hour_input, "field 'yearPicker'", CustomNumberPicker.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.minute_input, "field 'monthPicker'", CustomNumberPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickBt'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWheelView = null;
    target.mTvConfirm = null;
    target.yearPicker = null;
    target.monthPicker = null;

    // Taking off the listeners ends the link from the views to the dialog through the anonymous
    // classes.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
