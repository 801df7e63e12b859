/*
 * Connects ComplainSolutionInfoShowActivity's annotated fields to views in a root view and routes
 * taps on the four thumbnails to its setOnClick. The constructor looks up every view by id, checks
 * its type, and stores it in the activity's fields. The four clickable thumbnails are also kept in
 * this object so that unbind can remove their listeners later. unbind clears every field it set,
 * detaches the listeners and then calls the superclass, and it may run only once per binding. The
 * superclass constructor and unbind are called first and last, so its own bindings wrap these.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

public class ComplainSolutionInfoShowActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ComplainSolutionInfoShowActivity activity;

  /**
   * Each thumbnail view is kept apart from the activity field so unbind can still reach it after
   * the activity field is nulled.
   */
  private View imageView1View;

  private View imageView2View;

  private View imageView3View;

  private View imageView4View;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window content.
   */
  @UiThread
  public ComplainSolutionInfoShowActivity_ViewBinding(ComplainSolutionInfoShowActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ComplainSolutionInfoShowActivity_ViewBinding(final ComplainSolutionInfoShowActivity activity, View view) {
    // The superclass binds its own fields first, before any of this class's lookups.
    super(activity, view);

    this.activity = activity;

    View clickableView;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the string
    // names the field in that error.
    activity.customTopBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'customTopBar'", CustomTopBar.class);
    activity.mTvTip1 = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_tip1, "field 'mTvTip1'", TextView.class);
    activity.mTvTip2 = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_no, "field 'mTvTip2'", TextView.class);
    activity.mTvTip3 = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_time, "field 'mTvTip3'", TextView.class);
    activity.mTvTip4 = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_person, "field 'mTvTip4'", TextView.class);
    activity.mTvTip5 = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_person_phone, "field 'mTvTip5'", TextView.class);
    activity.mTvTip6 = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_river, "field 'mTvTip6'", TextView.class);
    activity.mTvTip7 = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_theme, "field 'mTvTip7'", TextView.class);
    activity.mTvTip8 = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_content, "field 'mTvTip8'", TextView.class);
    activity.mTvNo = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_no_detail, "field 'mTvNo'", TextView.class);
    activity.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_time_detail, "field 'mTvTime'", TextView.class);
    activity.mTvPeople = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_person_detail, "field 'mTvPeople'", TextView.class);
    activity.mTvPeoplePhone = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_person_phone_detail, "field 'mTvPeoplePhone'", TextView.class);
    activity.mTvRiver = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_river_detail, "field 'mTvRiver'", TextView.class);
    activity.mTvTheme = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_theme_detail, "field 'mTvTheme'", TextView.class);
    activity.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_content_detail, "field 'mTvContent'", TextView.class);
    activity.mLlComplainShowLayout = Utils.findRequiredViewAsType(view, R.id.ll_complain_solution_image_show, "field 'mLlComplainShowLayout'", LinearLayout.class);
    // The description names both the field and the click method, because a missing view breaks
    // both.
    clickableView = Utils.findRequiredView(view, R.id.iv_complain_solution_show1, "field 'mIvShowImg1' and method 'setOnClick'");
    // castView checks the already found view against ImageView and reuses the same id and field
    // name for its error.
    activity.mIvShowImg1 = Utils.castView(clickableView, R.id.iv_complain_solution_show1, "field 'mIvShowImg1'", ImageView.class);
    imageView1View = clickableView;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens the viewer only once.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; setOnClick does not read it, so all four listeners behave the
        // same.
        activity.setOnClick(p0);
      }
    });
    clickableView = Utils.findRequiredView(view, R.id.iv_complain_solution_show2, "field 'mIvShowImg2' and method 'setOnClick'");
    activity.mIvShowImg2 = Utils.castView(clickableView, R.id.iv_complain_solution_show2, "field 'mIvShowImg2'", ImageView.class);
    imageView2View = clickableView;
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.setOnClick(p0);
      }
    });
    clickableView = Utils.findRequiredView(view, R.id.iv_complain_solution_show3, "field 'mIvShowImg3' and method 'setOnClick'");
    activity.mIvShowImg3 = Utils.castView(clickableView, R.id.iv_complain_solution_show3, "field 'mIvShowImg3'", ImageView.class);
    imageView3View = clickableView;
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.setOnClick(p0);
      }
    });
    clickableView = Utils.findRequiredView(view, R.id.iv_complain_solution_show4, "field 'mIvShowImg4' and method 'setOnClick'");
    activity.mIvShowImg4 = Utils.castView(clickableView, R.id.iv_complain_solution_show4, "field 'mIvShowImg4'", ImageView.class);
    imageView4View = clickableView;
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.setOnClick(p0);
      }
    });
    // These lookups run after the thumbnails, but they have no dependence on them.
    activity.mTvStatus = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_status_detail, "field 'mTvStatus'", TextView.class);
    activity.mRlBottom = Utils.findRequiredViewAsType(view, R.id.rl_tv_complain_solution_result, "field 'mRlBottom'", RelativeLayout.class);
    activity.mTvResultPerson = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_result_person_detail, "field 'mTvResultPerson'", TextView.class);
    activity.mTvResultPersonPhone = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_result_person_phone_detail, "field 'mTvResultPersonPhone'", TextView.class);
    activity.mTvResultTime = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_result_time_detail, "field 'mTvResultTime'", TextView.class);
    activity.mTvResultContent = Utils.findRequiredViewAsType(view, R.id.tv_complain_solution_result_content_detail, "field 'mTvResultContent'", TextView.class);
    activity.mRvImages = Utils.findRequiredViewAsType(view, R.id.images_recyclerView, "field 'mRvImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the fields can be cleared after this.activity is set to null.
    ComplainSolutionInfoShowActivity activity = this.activity;
    if (activity == null) {
      // A second unbind, or unbind after clearing, fails here before anything is touched.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    activity.customTopBar = null;
    activity.mTvTip1 = null;
    activity.mTvTip2 = null;
    activity.mTvTip3 = null;
    activity.mTvTip4 = null;
    activity.mTvTip5 = null;
    activity.mTvTip6 = null;
    activity.mTvTip7 = null;
    activity.mTvTip8 = null;
    activity.mTvNo = null;
    activity.mTvTime = null;
    activity.mTvPeople = null;
    activity.mTvPeoplePhone = null;
    activity.mTvRiver = null;
    activity.mTvTheme = null;
    activity.mTvContent = null;
    activity.mLlComplainShowLayout = null;
    activity.mIvShowImg1 = null;
    activity.mIvShowImg2 = null;
    activity.mIvShowImg3 = null;
    activity.mIvShowImg4 = null;
    activity.mTvStatus = null;
    activity.mRlBottom = null;
    activity.mTvResultPerson = null;
    activity.mTvResultPersonPhone = null;
    activity.mTvResultTime = null;
    activity.mTvResultContent = null;
    activity.mRvImages = null;

    // Removing each listener breaks the view's link back to the activity held by the anonymous
    // listener.
    imageView1View.setOnClickListener(null);
    imageView1View = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    imageView3View.setOnClickListener(null);
    imageView3View = null;
    imageView4View.setOnClickListener(null);
    imageView4View = null;

    // The superclass is unbound last, in reverse of construction.
    super.unbind();
  }
}
