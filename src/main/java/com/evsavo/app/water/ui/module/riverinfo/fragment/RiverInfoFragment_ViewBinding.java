/*
 * Finds the four tab labels of RiverInfoFragment, assigns them to its fields, and sends clicks on
 * any of them to its setOnClick method. The constructor wires each tab in the same order. unbind
 * nulls the fields, removes the four listeners, and then lets the base fragment binding clean up.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment_ViewBinding;

public class RiverInfoFragment_ViewBinding extends AppFragment_ViewBinding {
  private RiverInfoFragment target;

  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  @UiThread
  public RiverInfoFragment_ViewBinding(final RiverInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_river_info_tab1, "field 'mTvTab1' and method 'setOnClick'");
    target.mTvTab1 = Utils.castView(view, R.id.tv_river_info_tab1, "field 'mTvTab1'", TextView.class);
    // The view is kept so unbind can remove its listener even after the fragment field is cleared.
    viewTab1 = view;
    // The debouncing listener ignores a repeat click that arrives before the last one is handled,
    // so a double tap selects the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_tab2, "field 'mTvTab2' and method 'setOnClick'");
    target.mTvTab2 = Utils.castView(view, R.id.tv_river_info_tab2, "field 'mTvTab2'", TextView.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_tab3, "field 'mTvTab3' and method 'setOnClick'");
    target.mTvTab3 = Utils.castView(view, R.id.tv_river_info_tab3, "field 'mTvTab3'", TextView.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_tab4, "field 'mTvTab4' and method 'setOnClick'");
    target.mTvTab4 = Utils.castView(view, R.id.tv_river_info_tab4, "field 'mTvTab4'", TextView.class);
    viewTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RiverInfoFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mTvTab4 = null;

    // Removing the listeners drops the references from the views back to the fragment, so old tabs
    // cannot call setOnClick after unbind.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTab4.setOnClickListener(null);
    viewTab4 = null;

    // The base binding is unbound last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
