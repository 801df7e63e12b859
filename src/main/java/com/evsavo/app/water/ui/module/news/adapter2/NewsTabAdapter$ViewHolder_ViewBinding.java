/*
 * Looks up the title and time text views of a news tab row by id and assigns them to the holder's
 * fields; unbind clears those fields again. The target reference is dropped on the first unbind,
 * so a second unbind throws.
 */
package com.evsavo.app.water.ui.module.news.adapter2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class NewsTabAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsTabAdapter.ViewHolder target;

    @UiThread
    public NewsTabAdapter$ViewHolder_ViewBinding(NewsTabAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the source view lacks either id or the view found is not a TextView, so the
        // row layout must contain both.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsTabAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvTime = null;
    }
}
