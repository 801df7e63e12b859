/*
 * Binds RiverInfoDetailActivity's four tab labels and sends their clicks to setOnClick. It
 * implements Unbinder directly and has no parent binding to call, so it handles all setup and
 * teardown itself. The constructor fills mTvTab1 to mTvTab4 in order and attaches a click listener
 * to each. unbind clears those fields and then detaches each listener.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class RiverInfoDetailActivity_ViewBinding implements Unbinder {
    private RiverInfoDetailActivity target;

    /**
     * Kept so that unbind can still reach each view to remove its listener after the activity's
     * fields have been set to null.
     */
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View tab4View;

    @UiThread
    public RiverInfoDetailActivity_ViewBinding(RiverInfoDetailActivity target) {
        // With only the activity given, lookups start from its window's decor view, so the layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RiverInfoDetailActivity_ViewBinding(final RiverInfoDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, naming the field and method in
        // its message. castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab1, "field 'mTvTab1' and method 'setOnClick'");
        target.mTvTab1 = Utils.castView(view, R.id.tv_river_info_examination_section_tab1, "field 'mTvTab1'", TextView.class);
        tab1View = view;
        // Each tab gets its own debouncing listener, but all four forward to the single
        // setOnClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setOnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_river_info_examination_section_tab2, "field 'mTvTab2' and method 'setOnClick'");
        target.mTvTab2 = Utils.castView(view, R.id.tv_river_info_examination_section_tab2, "field 'mTvTab2'", TextView.class);
        tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setOnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_river_info_tab3, "field 'mTvTab3' and method 'setOnClick'");
        target.mTvTab3 = Utils.castView(view, R.id.tv_river_info_tab3, "field 'mTvTab3'", TextView.class);
        tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setOnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_river_info_tab4, "field 'mTvTab4' and method 'setOnClick'");
        target.mTvTab4 = Utils.castView(view, R.id.tv_river_info_tab4, "field 'mTvTab4'", TextView.class);
        tab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setOnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RiverInfoDetailActivity target = this.target;
        // A second call to unbind throws here rather than touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTab1 = null;
        target.mTvTab2 = null;
        target.mTvTab3 = null;
        target.mTvTab4 = null;

        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        tab4View.setOnClickListener(null);
        tab4View = null;
    }
}
