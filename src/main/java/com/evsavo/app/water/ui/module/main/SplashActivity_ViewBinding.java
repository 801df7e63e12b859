/*
 * Binds SplashActivity on top of AppActivity_ViewBinding. The superclass binds first, then this
 * class stores the version text view in mTvVersion. unbind clears that field before handing off to
 * the superclass.
 */
package com.evsavo.app.water.ui.module.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class SplashActivity_ViewBinding extends AppActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class keeps its own target, so a repeated unbind throws here before reaching
    // super.unbind.
    this.target = null;

    target.mTvVersion = null;

    super.unbind();
  }
}
