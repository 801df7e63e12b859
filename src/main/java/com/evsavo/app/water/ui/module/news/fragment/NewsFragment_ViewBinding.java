/*
 * Binds NewsFragment's tab strip and pager by id after the base fragment binding has run. On
 * unbind it clears them before letting the base binding release its own fields.
 */
package com.evsavo.app.water.ui.module.news.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment_ViewBinding;
import com.evsavo.app.water.ui.widgets.MyPagerSlidingTabStrip;
import com.evsavo.app.water.ui.widgets.NoScrollViewPager;

public class NewsFragment_ViewBinding extends AppFragment_ViewBinding {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        super(target, source);
        this.target = target;

        // Both views are required; a missing id or a view of the wrong class throws.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.myPagerSlidingTab, "field 'mTabLayout'", MyPagerSlidingTabStrip.class);
        target.mNewsPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mNewsPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // Dropping target on the first unbind makes any second call throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mNewsPager = null;

        super.unbind();
    }
}
