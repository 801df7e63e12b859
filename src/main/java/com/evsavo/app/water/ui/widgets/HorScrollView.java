/*
 * Vertical ScrollView that declines to intercept gestures that are mostly horizontal, so children
 * that scroll sideways keep them. Horizontal and vertical movement are summed from ACTION_DOWN
 * onward and compared on every move.
 */
package com.evsavo.app.water.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HorScrollView extends ScrollView {
    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    public HorScrollView(Context context) {
        super(context);
    }

    public HorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();// 拿到前一次事件点x、y坐标
                lastY = ev.getY();

                totalDx = 0;
                totalDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();// 拿到当前事件点x、y坐标
                float y = ev.getY();

                final float dx = x - lastX;// 计算x、y坐标变化
                final float dy = y - lastY;

                float absdx = Math.abs(dx);
                float absdy = Math.abs(dy);

                // Absolute steps are summed, so back-and-forth motion counts in full. For example,
                // x moves of +5 then -5 add 10 to totalDx.
                totalDx += absdx;
                totalDy += absdy;

                lastX = x;
                lastY = y;

                // Once the horizontal total exceeds the vertical one, this move is not
                // intercepted. Otherwise, including a tie, ScrollView's own check decides.
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
