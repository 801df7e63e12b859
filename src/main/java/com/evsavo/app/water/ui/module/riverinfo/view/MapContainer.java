/*
 * Layout that wraps content placed inside a ScrollView. While a gesture over it is in progress, it
 * asks the ScrollView not to intercept, and on finger up it lets the ScrollView intercept again.
 * setScrollView must be called before any touch arrives.
 */
package com.evsavo.app.water.ui.module.riverinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapContainer extends RelativeLayout {

    private ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }


        // Returning false never takes events from the children; the container only toggles the
        // parent's interception.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event that reaches this point is consumed, so it does not bubble further up.
        return true;
    }
}
