/*
 * Binds FeedbackActivity's three input fields and routes clicks on the bt_commit view to its
 * setOnClick method. Clicks pass through a DebouncingOnClickListener, which ignores further clicks
 * until it re-enables itself after the current one, so quick repeated taps reach setOnClick once.
 * The commit view is kept in its own field because unbind must detach the listener as well as
 * clear the activity's fields.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends AppActivity_ViewBinding {
  private FeedbackActivity target;

  private View commitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtProblem = Utils.findRequiredViewAsType(source, R.id.et_problem_and_opinion, "field 'mEtProblem'", EditText.class);
    target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_contact_info, "field 'mEtInfo'", EditText.class);
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_contact_people, "field 'mEtPeople'", EditText.class);
    // The description names the target method so that a missing view reports which binding needed
    // it.
    commitView = Utils.findRequiredView(source, R.id.bt_commit, "method 'setOnClick'");
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtProblem = null;
    target.mEtInfo = null;
    target.mEtPeople = null;

    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
