/*
 * Binds RiverInfoContainerActivity's top bar and four tab TextViews, and routes a click on any tab
 * to the activity's single setOnClick handler. Each tab view is looked up once and serves both as
 * the field and as the click source, and it is also kept in a private field. unbind uses those
 * fields to detach the listeners after nulling the activity's fields, then calls the base
 * binding's unbind.
 */
package com.evsavo.app.water.ui.module.riverinfo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

public class RiverInfoContainerActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind clears it so a repeated unbind fails fast.
   */
  private RiverInfoContainerActivity target;

  /**
   * The four view fields exist only so unbind can remove the click listeners it installed.
   */
  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  @UiThread
  public RiverInfoContainerActivity_ViewBinding(RiverInfoContainerActivity target) {
    // Lookups start from the decor view, so the tab and top bar ids must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiverInfoContainerActivity_ViewBinding(final RiverInfoContainerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCustomTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mCustomTopBar'", CustomTopBar.class);
    // One lookup serves both purposes: the view becomes the typed field, and it gets the click
    // listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_river_info_tab1, "field 'mTvTab1' and method 'setOnClick'");
    target.mTvTab1 = Utils.castView(view, R.id.tv_river_info_tab1, "field 'mTvTab1'", TextView.class);
    viewTab1 = view;
    // All four tabs share one target method, which tells them apart by view id; the debouncing
    // listener ignores a burst of repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_tab2, "field 'mTvTab2' and method 'setOnClick'");
    target.mTvTab2 = Utils.castView(view, R.id.tv_river_info_tab2, "field 'mTvTab2'", TextView.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_tab3, "field 'mTvTab3' and method 'setOnClick'");
    target.mTvTab3 = Utils.castView(view, R.id.tv_river_info_tab3, "field 'mTvTab3'", TextView.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_river_info_tab4, "field 'mTvTab4' and method 'setOnClick'");
    target.mTvTab4 = Utils.castView(view, R.id.tv_river_info_tab4, "field 'mTvTab4'", TextView.class);
    viewTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RiverInfoContainerActivity target = this.target;
    // Calling unbind twice throws here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTopBar = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mTvTab4 = null;

    // Listeners are cleared before the references are dropped, so the tab views stop holding the
    // activity through the anonymous listener.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTab4.setOnClickListener(null);
    viewTab4 = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
