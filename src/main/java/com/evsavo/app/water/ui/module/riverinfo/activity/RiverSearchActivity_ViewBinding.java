/*
 * Connects RiverSearchActivity's search box, map, label views and two clickable rows to the
 * activity, and sends clicks on both rows to the activity's setOnClick method. The constructor
 * finds every view by id under a root view and assigns or wires it. unbind undoes this work: it
 * nulls the fields, removes the row listeners and then lets the base class clear its own bindings.
 * unbind may be called only once.
 */
package com.evsavo.app.water.ui.module.riverinfo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity_ViewBinding;

public class RiverSearchActivity_ViewBinding extends AbsBaseActivity_ViewBinding {
  private RiverSearchActivity target;

  /**
   * The row views are kept here only so unbind can remove their click listeners later.
   */
  private View viewRiverSearchLevel;

  private View viewRiverSearchArea;

  @UiThread
  public RiverSearchActivity_ViewBinding(RiverSearchActivity target) {
    // With no root given, the activity window's decor view is the root, so every id is looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiverSearchActivity_ViewBinding(final RiverSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails at bind time if the layout has no view with this id or the view
    // has another type, so a layout change shows up as soon as the screen opens.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_river_search, "field 'mEtSearch'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_river_search, "field 'mTvSearch'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_river_search_level, "field 'mTvLevel'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_river_search_area, "field 'mTvArea'", TextView.class);
    // Both rows pass the View to the same setOnClick method, so the activity must tell them apart
    // by the view's id.
    viewRiverSearchLevel = Utils.findRequiredView(source, R.id.rl_river_search_level, "method 'setOnClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap runs setOnClick once.
    viewRiverSearchLevel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    viewRiverSearchArea = Utils.findRequiredView(source, R.id.rl_river_search_area, "method 'setOnClick'");
    viewRiverSearchArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RiverSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mapView = null;
    target.mTvSearch = null;
    target.mTvLevel = null;
    target.mTvArea = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views can
    // no longer call back into it after unbind.
    viewRiverSearchLevel.setOnClickListener(null);
    viewRiverSearchLevel = null;
    viewRiverSearchArea.setOnClickListener(null);
    viewRiverSearchArea = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
