/*
 * A GridView measured with a very large AT_MOST height, so it takes the full height of all its
 * rows instead of scrolling within its parent.
 */
package com.evsavo.app.water.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 不可滚动的grid
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 高度不受限制，使所有子项都能完全展开
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Shifting by 2 keeps the size within the 30 bits a MeasureSpec has for size; the top two
        // bits hold the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
