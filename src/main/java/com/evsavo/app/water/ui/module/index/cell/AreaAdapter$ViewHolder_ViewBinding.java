/*
 * Connects an AreaAdapter.ViewHolder to the tv_area_name text view in the item's root view. unbind
 * sets both that field and the stored holder back to null, and a second unbind throws
 * IllegalStateException.
 */
package com.evsavo.app.water.ui.module.index.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class AreaAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AreaAdapter.ViewHolder target;

    @UiThread
    public AreaAdapter$ViewHolder_ViewBinding(AreaAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTvAreaName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAreaName = null;
    }
}
