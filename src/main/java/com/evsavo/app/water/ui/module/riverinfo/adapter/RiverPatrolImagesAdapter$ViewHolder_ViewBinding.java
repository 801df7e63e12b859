/*
 * Finds the image view of one RiverPatrolImagesAdapter row holder and stores it in the holder, and
 * clears it again on unbind.
 */
package com.evsavo.app.water.ui.module.riverinfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class RiverPatrolImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RiverPatrolImagesAdapter.ViewHolder target;

  @UiThread
  public RiverPatrolImagesAdapter$ViewHolder_ViewBinding(RiverPatrolImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Binding fails at once if the row layout has no iv_image ImageView.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiverPatrolImagesAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
  }
}
