/*
 * Connects the views of a BaseSelectTipDialog to its fields and sends clicks on its three buttons
 * to the matching handlers; unbind later undoes both steps. Each lookup is required, so a missing
 * id or a wrong view type stops binding with an exception that quotes the description string. The
 * three View fields hold the clickable views only so that unbind can take their listeners off
 * again.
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

public class BaseSelectTipDialog_ViewBinding implements Unbinder {
  private BaseSelectTipDialog target;

  private View viewIvCancel;

  private View viewIvSure;

  private View viewIvSure2;

  @UiThread
  public BaseSelectTipDialog_ViewBinding(BaseSelectTipDialog target) {
    // The ids are looked up under the window's decor view, so the dialog's layout must already be
    // set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectTipDialog_ViewBinding(final BaseSelectTipDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_base_content, "field 'mTvContent'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is cast to TextView and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.iv_cancel, "field 'tvCancel'", TextView.class);
    viewIvCancel = view;
    // ButterKnife's DebouncingOnClickListener swallows rapid repeat taps, so a double tap reaches
    // onCancelClick once instead of dismissing twice.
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
    // bottomLayout has no click handler, so it needs no stored View.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.dialog_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sure2, "field 'tvSure2' and method 'onSureClick2'");
    target.tvSure2 = Utils.castView(view, R.id.iv_sure2, "field 'tvSure2'", TextView.class);
    viewIvSure2 = view;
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
    BaseSelectTipDialog target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields lets the views be collected even if the dialog object outlives
    // them.
    target.mTvContent = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.bottomLayout = null;
    target.tvSure2 = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the dialog reachable.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvSure.setOnClickListener(null);
    viewIvSure = null;
    viewIvSure2.setOnClickListener(null);
    viewIvSure2 = null;
  }
}
