/*
 * Connects RankListFragment to its layout. It looks up the search box, the search label and the
 * hidden focus view into the fragment's fields, and routes clicks on the complaint, like and
 * quality titles to setClickEvent. The three title views are kept so unbind can detach their
 * listeners. Unbind may run only once, and it clears everything before handing off to the parent
 * binding.
 */
package com.evsavo.app.water.ui.module.ranklist.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseFragment_ViewBinding;

public class RankListFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private RankListFragment target;

  private View viewComplainTitle;

  private View viewLikeTitle;

  private View viewQualityTitle;

  @UiThread
  public RankListFragment_ViewBinding(final RankListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and puts the given text in the message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_rank_list_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_rank_list_search, "field 'mTvSearch'", TextView.class);
    target.mTvConfigHidden = Utils.findRequiredViewAsType(source, R.id.config_hidden, "field 'mTvConfigHidden'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rank_list_complain_title, "method 'setClickEvent'");
    viewComplainTitle = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap on a title toggles the sort only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_list_like_title, "method 'setClickEvent'");
    viewLikeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_list_quality_title, "method 'setClickEvent'");
    viewQualityTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankListFragment target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mTvConfigHidden = null;

    // The listeners are removed so the title views no longer call back into the fragment after
    // unbinding.
    viewComplainTitle.setOnClickListener(null);
    viewComplainTitle = null;
    viewLikeTitle.setOnClickListener(null);
    viewLikeTitle = null;
    viewQualityTitle.setOnClickListener(null);
    viewQualityTitle = null;

    super.unbind();
  }
}
