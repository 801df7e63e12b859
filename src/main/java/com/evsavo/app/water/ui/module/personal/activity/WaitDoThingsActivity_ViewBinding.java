/*
 * Assigns WaitDoThingsActivity's tab strip and pager fields after the base binding runs, and nulls
 * them again on unbind. Each lookup fails, naming the field, if the id is missing or the view has
 * another type.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.MyPagerSlidingTabStrip;
import com.evsavo.app.water.ui.widgets.NoScrollViewPager;

public class WaitDoThingsActivity_ViewBinding extends AppActivity_ViewBinding {
	private WaitDoThingsActivity target;

	@UiThread
	public WaitDoThingsActivity_ViewBinding(WaitDoThingsActivity target) {
		// Searches from the window's decor view, so the activity's layout must already be set when
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WaitDoThingsActivity_ViewBinding(WaitDoThingsActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.myPagerSlidingTab, "field 'mTabLayout'", MyPagerSlidingTabStrip.class);
		target.mNewsPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mNewsPager'", NoScrollViewPager.class);
	}

	@Override
	public void unbind() {
		WaitDoThingsActivity target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mTabLayout = null;
		target.mNewsPager = null;

		super.unbind();
	}
}
