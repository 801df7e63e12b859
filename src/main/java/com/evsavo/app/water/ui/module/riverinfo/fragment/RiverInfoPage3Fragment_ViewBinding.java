/*
 * Binds RiverInfoPage3Fragment's date TextView and its click handler to the inflated layout with
 * ButterKnife, on top of the bindings made by AbsBaseFragment_ViewBinding. The constructor finds
 * the view, assigns mTvDate and routes clicks to setOnClick. unbind undoes this and may run only
 * once.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseFragment_ViewBinding;

public class RiverInfoPage3Fragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private RiverInfoPage3Fragment target;

  private View dateView;

  @UiThread
  public RiverInfoPage3Fragment_ViewBinding(final RiverInfoPage3Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_river_info_select_date, "field 'mTvDate' and method 'setOnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_river_info_select_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat taps
    // before calling setOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RiverInfoPage3Fragment target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;

    dateView.setOnClickListener(null);
    dateView = null;

    super.unbind();
  }
}
