/*
 * Binds LoginActivity's views and routes clicks on six views to setOnClick. The views are the two
 * identity tabs, register, forgot-password, the left back area and the login button. Each view
 * that gets a listener is also kept in a private field, so unbind can detach that listener and
 * clear the activity's fields.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class LoginActivity_ViewBinding extends AppActivity_ViewBinding {
  private LoginActivity mTarget;

  /**
   * The six view fields exist only so unbind can detach their click listeners. The activity has no
   * field for fl_left or bt_login.
   */
  private View mViewLeft;

  private View mViewTab1;

  private View mViewTab2;

  private View mViewLogin;

  private View mViewRegister;

  private View mViewForgetPassword;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base class binds its own views before this class's fields are set.
    super(target, source);

    mTarget = target;

    View view;
    // The status bar spacer is bound as a plain View and gets no listener.
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    // One lookup serves both the field and the listener. castView then checks the type, and the
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tv_login_identity_tab1, "field 'mTvIdentityTab1' and method 'setOnClick'");
    target.mTvIdentityTab1 = Utils.castView(view, R.id.tv_login_identity_tab1, "field 'mTvIdentityTab1'", TextView.class);
    mViewTab1 = view;
    // All six listeners are ButterKnife debouncing listeners, so a burst of quick taps results in
    // one setOnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener passes the clicked view to setOnClick, which decides the action from the
        // view id.
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_identity_tab2, "field 'mTvIdentityTab2' and method 'setOnClick'");
    target.mTvIdentityTab2 = Utils.castView(view, R.id.tv_login_identity_tab2, "field 'mTvIdentityTab2'", TextView.class);
    mViewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'mBtRegister' and method 'setOnClick'");
    target.mBtRegister = Utils.castView(view, R.id.bt_register, "field 'mBtRegister'", Button.class);
    mViewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPass' and method 'setOnClick'");
    target.mTvForgetPass = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPass'", TextView.class);
    mViewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    // The two input fields are bound without listeners. Their text is read only when login is
    // tapped.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
    // fl_left and bt_login need only a click handler, so they are looked up without being cast or
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.fl_left, "method 'setOnClick'");
    mViewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'setOnClick'");
    mViewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = mTarget;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mStatusBar = null;
    target.mTvIdentityTab1 = null;
    target.mTvIdentityTab2 = null;
    target.mBtRegister = null;
    target.mTvForgetPass = null;
    target.mEtAccount = null;
    target.mEtPassword = null;

    // Detaching each listener drops the anonymous listener's reference to the activity before the
    // view reference is cleared.
    mViewTab1.setOnClickListener(null);
    mViewTab1 = null;
    mViewTab2.setOnClickListener(null);
    mViewTab2 = null;
    mViewRegister.setOnClickListener(null);
    mViewRegister = null;
    mViewForgetPassword.setOnClickListener(null);
    mViewForgetPassword = null;
    mViewLeft.setOnClickListener(null);
    mViewLeft = null;
    mViewLogin.setOnClickListener(null);
    mViewLogin = null;

    // The base class unbinds last, after this class's own views and listeners.
    super.unbind();
  }
}
