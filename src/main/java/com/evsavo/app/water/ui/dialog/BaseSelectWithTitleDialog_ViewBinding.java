/*
 * Connects the title, message, buttons and bottom row of a BaseSelectWithTitleDialog to its fields
 * and sends taps on its three buttons to the matching handlers; unbind reverses this. Each view is
 * looked up as required, so a layout without one of the ids, or with a wrong type, fails binding
 * with an exception that quotes the description string. The three View fields exist only so that
 * unbind can take off the listeners it put on.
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

public class BaseSelectWithTitleDialog_ViewBinding implements Unbinder {
  private BaseSelectWithTitleDialog target;

  private View viewIvSure2;

  private View viewIvCancel;

  private View viewIvSure;

  @UiThread
  public BaseSelectWithTitleDialog_ViewBinding(BaseSelectWithTitleDialog target) {
    // The search root is the window's decor view, so the dialog's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectWithTitleDialog_ViewBinding(final BaseSelectWithTitleDialog target, View source) {
    this.target = target;

    View view;
    // The title and message need no click handling, so they are cast and stored without keeping a
    // View reference.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_base_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_base_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.iv_cancel, "field 'tvCancel'", TextView.class);
    viewIvCancel = view;
    // The debouncing listener from ButterKnife ignores a quick second tap, so one cancel cannot
    // trigger two callbacks and two dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure, "field 'tvSure' and method 'onSureClick'");
    target.tvSure = Utils.castView(view, R.id.iv_sure, "field 'tvSure'", TextView.class);
    viewIvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.dialog_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sure2, "field 'tvSure2' and method 'onSureClick2'");
    target.tvSure2 = Utils.castView(view, R.id.iv_sure2, "field 'tvSure2'", TextView.class);
    viewIvSure2 = view;
    // The listener is attached even though initViews hides this view; it matters only if the view
    // is made visible again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectWithTitleDialog target = this.target;
    // Guards against unbinding twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled so it no longer holds the view tree after unbinding.
    target.mTvTitle = null;
    target.mTvContent = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.bottomLayout = null;
    target.tvSure2 = null;

    // Taking off the listeners breaks the link from each view back to the target held by the
    // anonymous class.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvSure.setOnClickListener(null);
    viewIvSure = null;
    viewIvSure2.setOnClickListener(null);
    viewIvSure2 = null;
  }
}
