/*
 * Binds the activity's four annotated views: the constructor looks each one up by id in the given
 * root view and assigns it to the matching field, failing if a view is missing or has the wrong
 * type. unbind clears those fields and the stored target, and a second call throws.
 */
package com.evsavo.app.water.ui.module.news.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

public class NewsDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCustomTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mCustomTopBar'", CustomTopBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTopBar = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;

    super.unbind();
  }
}
