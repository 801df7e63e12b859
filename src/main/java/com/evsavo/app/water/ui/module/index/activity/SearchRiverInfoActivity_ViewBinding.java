/*
 * Binds SearchRiverInfoActivity's two recycler views by id and clears them again on unbind. It
 * implements Unbinder directly, so there is no parent binding to call. The constructor throws if a
 * view is missing or has the wrong type. A second unbind throws because target is already null.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class SearchRiverInfoActivity_ViewBinding implements Unbinder {
    private SearchRiverInfoActivity target;

    @UiThread
    public SearchRiverInfoActivity_ViewBinding(SearchRiverInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchRiverInfoActivity_ViewBinding(SearchRiverInfoActivity target, View source) {
        this.target = target;

        target.mRvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'mRvArea'", RecyclerView.class);
        target.mRvRiver = Utils.findRequiredViewAsType(source, R.id.rv_river, "field 'mRvRiver'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchRiverInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvArea = null;
        target.mRvRiver = null;
    }
}
