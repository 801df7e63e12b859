/*
 * Finds the top bar and the no-scroll view pager in the container fragment's layout and assigns
 * them to the fragment. unbind clears both fields before passing on to the base fragment binding.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.NoScrollViewPager;

public class RiverInfoContainerFragment_ViewBinding extends AppFragment_ViewBinding {
  private RiverInfoContainerFragment target;

  @UiThread
  public RiverInfoContainerFragment_ViewBinding(RiverInfoContainerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups fail at bind time if the layout lacks the id or holds a view of another type.
    target.mCustomTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mCustomTopBar'", CustomTopBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    RiverInfoContainerFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTopBar = null;
    target.mViewPager = null;

    // The base binding is unbound last, after this class's two fields are cleared.
    super.unbind();
  }
}
