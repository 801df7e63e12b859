/*
 * Wires ImagesShowActivity to its layout. After the parent binding runs, it fills the banner and
 * both image-view fields by id, and routes clicks on the image and on the location icon to
 * setOnClick. unbind reverses this: it clears the activity's fields, detaches both click listeners
 * and then calls the parent's unbind.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class ImagesShowActivity_ViewBinding extends AppActivity_ViewBinding {
    private ImagesShowActivity target;

    /**
     * References to the two clickable views, kept only so that unbind can remove their listeners.
     */
    private View ivImageView;
    private View ivImageLocationView;

    @UiThread
    public ImagesShowActivity_ViewBinding(ImagesShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagesShowActivity_ViewBinding(final ImagesShowActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'mBGABanner'", BGABanner.class);
        View view;
        // The description string appears in the exception that is thrown if the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvBanner' and method 'setOnClick'");
        target.mIvBanner = Utils.castView(view, R.id.iv_image, "field 'mIvBanner'", ImageView.class);
        ivImageView = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding to
        // setOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setOnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_image_location, "field 'mIvPos' and method 'setOnClick'");
        target.mIvPos = Utils.castView(view, R.id.iv_image_location, "field 'mIvPos'", ImageView.class);
        ivImageLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setOnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ImagesShowActivity target = this.target;
        // A second call to unbind finds target null and throws, instead of clearing everything
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBGABanner = null;
        target.mIvBanner = null;
        target.mIvPos = null;

        ivImageView.setOnClickListener(null);
        ivImageView = null;
        ivImageLocationView.setOnClickListener(null);
        ivImageLocationView = null;

        super.unbind();
    }
}
