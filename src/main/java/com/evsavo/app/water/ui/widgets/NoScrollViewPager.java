/*
 * A ViewPager subclass that only forwards its two constructors, so paging, swiping and touch
 * handling are all ViewPager's own.
 */
package com.evsavo.app.water.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面容器 ViewPager：左右滑动切换页面（河流信息页靠滑动翻到下一条收藏河流，标题随页面变化）；
 * 页内地图的拖动由 MapContainer 禁止父布局拦截
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
