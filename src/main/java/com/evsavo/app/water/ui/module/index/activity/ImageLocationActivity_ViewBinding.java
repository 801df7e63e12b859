/*
 * Connects ImageLocationActivity to its layout. The constructor lets the parent binding run first,
 * then finds the map view by id in the given root and stores it in mMapView. With only the
 * activity given, that root is the window's decor view. unbind clears the field and then hands
 * over to the parent's unbind.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity_ViewBinding;

public class ImageLocationActivity_ViewBinding extends AppActivity_ViewBinding {
    private ImageLocationActivity target;

    @UiThread
    public ImageLocationActivity_ViewBinding(ImageLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageLocationActivity_ViewBinding(ImageLocationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        ImageLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;

        super.unbind();
    }
}
