/*
 * Binds the ordinary-user personal center to its layout. The head image and name views are looked
 * up by type into the fragment's fields. Six clickable views each get a debounced listener that
 * forwards to the single setOnClick, which switches on the view id. Each view is kept in a field
 * so unbind can detach its listener. unbind nulls the target first, clears fields and listeners,
 * then calls the base unbind.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppFragment_ViewBinding;

public class PersonalCenterNormalFragment_ViewBinding extends AppFragment_ViewBinding {
  private PersonalCenterNormalFragment target;

  /**
   * Each view reference is held only so unbind can remove its listener; the field order differs
   * from the binding order, which has no effect.
   */
  private View viewFeedback;

  private View viewComplainSuggestion;

  private View viewLoginOut;

  private View viewModifyPassword;

  private View viewAboutUs;

  private View viewVersionUpdate;

  @UiThread
  public PersonalCenterNormalFragment_ViewBinding(final PersonalCenterNormalFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the requested class.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_head, "field 'mIvHead'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_personal_center_name, "field 'mTvName'", TextView.class);
    // Every clickable view below gets its own DebouncingOnClickListener, and each passes the
    // clicked view to the same setOnClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_personal_center_feedback, "method 'setOnClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_complain_suggestion, "method 'setOnClick'");
    viewComplainSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_center_modify_password, "method 'setOnClick'");
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_center_about_us, "method 'setOnClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_center_version_update, "method 'setOnClick'");
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_out, "method 'setOnClick'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterNormalFragment target = this.target;
    // Nulling target on the first call makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewComplainSuggestion.setOnClickListener(null);
    viewComplainSuggestion = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
