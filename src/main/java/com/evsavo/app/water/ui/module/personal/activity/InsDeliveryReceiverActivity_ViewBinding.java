/*
 * Looks up the tab strip and the pager for InsDeliveryReceiverActivity and stores them in its
 * fields, checking each view against its expected type. The one-argument constructor binds against
 * the decor view, so views anywhere in the window can be found. unbind clears both fields, refuses
 * to run twice, then hands over to the AppActivity binding.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.MyPagerSlidingTabStrip;
import com.evsavo.app.water.ui.widgets.NoScrollViewPager;

public class InsDeliveryReceiverActivity_ViewBinding extends AppActivity_ViewBinding {
  private InsDeliveryReceiverActivity target;

  @UiThread
  public InsDeliveryReceiverActivity_ViewBinding(InsDeliveryReceiverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsDeliveryReceiverActivity_ViewBinding(InsDeliveryReceiverActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.myPagerSlidingTab, "field 'mTabLayout'", MyPagerSlidingTabStrip.class);
    target.mNewsPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mNewsPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    InsDeliveryReceiverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mNewsPager = null;

    super.unbind();
  }
}
