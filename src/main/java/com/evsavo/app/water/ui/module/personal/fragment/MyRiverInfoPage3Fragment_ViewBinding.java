/*
 * Binds the patrol-record fragment's date label. It finds the required view, assigns it to mTvDate
 * and routes its debounced clicks to setOnClick. unbind clears the field and the listener, then
 * lets the base class unbind.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseFragment_ViewBinding;

public class MyRiverInfoPage3Fragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private MyRiverInfoPage3Fragment target;

  private View viewSelectDate;

  @UiThread
  public MyRiverInfoPage3Fragment_ViewBinding(final MyRiverInfoPage3Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at binding time if the layout lacks this id; the one view serves both
    // the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_river_info_select_date, "field 'mTvDate' and method 'setOnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_river_info_select_date, "field 'mTvDate'", TextView.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyRiverInfoPage3Fragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;

    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;

    super.unbind();
  }
}
