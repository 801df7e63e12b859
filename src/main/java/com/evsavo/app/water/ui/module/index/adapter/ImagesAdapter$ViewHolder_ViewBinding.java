/*
 * Connects an ImagesAdapter.ViewHolder to its views: the constructor finds the image view by id in
 * the item's root view and stores it on the holder, and unbind clears that field again. Each
 * binding can be cleared only once.
 */
package com.evsavo.app.water.ui.module.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavo.app.water.R;

public class ImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImagesAdapter.ViewHolder target;

    @UiThread
    public ImagesAdapter$ViewHolder_ViewBinding(ImagesAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no iv_image view or it is not an
        // ImageView, and names the field in the message.
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagesAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
    }
}
