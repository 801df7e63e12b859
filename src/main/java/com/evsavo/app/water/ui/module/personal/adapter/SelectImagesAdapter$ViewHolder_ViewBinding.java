/*
 * Binds the photo, status and delete views of one SelectImagesAdapter row to its ViewHolder
 * fields, and nulls them on unbind.
 */
package com.evsavo.app.water.ui.module.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class SelectImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
	private SelectImagesAdapter.ViewHolder target;

	@UiThread
	public SelectImagesAdapter$ViewHolder_ViewBinding(SelectImagesAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the row layout or the view is not of the
		// given class, naming the field in the message.
		target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
		target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
		target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectImagesAdapter.ViewHolder target = this.target;
		// Guards against unbinding twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mIvPhoto = null;
		target.mTvStatus = null;
		target.mIvDelete = null;
	}
}
