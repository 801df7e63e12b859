/*
 * Binds SignRecordActivity's year panel, month list and year and month labels, and sends taps on
 * the two labels and the two year choices to the activity's setOnClick. Views that are both fields
 * and click targets are looked up once and cast, so one lookup fills the field and also gets the
 * listener. unbind nulls the four fields and detaches the four listeners; a second call throws.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity_ViewBinding;

public class SignRecordActivity_ViewBinding extends AbsBaseActivity_ViewBinding {
  private SignRecordActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners; viewYear and viewMonth are
   * the same objects as mTvYear and mTvMonth.
   */
  private View viewYear;

  private View viewMonth;

  private View viewYear1;

  private View viewYear2;

  @UiThread
  public SignRecordActivity_ViewBinding(SignRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRecordActivity_ViewBinding(final SignRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLlYear = Utils.findRequiredViewAsType(source, R.id.ll_year_detail, "field 'mLlYear'", LinearLayout.class);
    target.mRvMonth = Utils.findRequiredViewAsType(source, R.id.mRv_month, "field 'mRvMonth'", RecyclerView.class);
    // The description names both uses, so a missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.tv_year_detail, "field 'mTvYear' and method 'setOnClick'");
    // castView checks that the found view is a TextView before it is stored, and fails with the
    // field name if not.
    target.mTvYear = Utils.castView(view, R.id.tv_year_detail, "field 'mTvYear'", TextView.class);
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_detail, "field 'mTvMonth' and method 'setOnClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month_detail, "field 'mTvMonth'", TextView.class);
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // The two year choices are only click targets and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_year_detail1, "method 'setOnClick'");
    viewYear1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year_detail2, "method 'setOnClick'");
    viewYear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.mLlYear = null;
    target.mRvMonth = null;
    target.mTvYear = null;
    target.mTvMonth = null;

    viewYear.setOnClickListener(null);
    viewYear = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewYear1.setOnClickListener(null);
    viewYear1 = null;
    viewYear2.setOnClickListener(null);
    viewYear2 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
