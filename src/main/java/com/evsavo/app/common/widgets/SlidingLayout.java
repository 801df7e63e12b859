/*
 * Wraps an Activity's content so that a horizontal drag starting in the leftmost tenth of the
 * width slides the content right, with a shadow strip drawn along its left edge. attachToActivity
 * must be called to move the decor view's content into this layout. On release a Scroller either
 * returns the content to scrollX 0 or slides it a full width to the right, and computeScroll then
 * finishes the Activity and removes it from BaseApplication's activity stack. Interception and
 * touch handling keep separate coordinate fields, and isSliding carries the drag state from move
 * to release.
 */
package com.evsavo.app.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.R;
import com.evsavo.app.common.base.BaseApplication;

/**
 * 侧滑关闭 Activity 的布局：从左侧边缘向右滑动，松手时超过宽度的1/3则滑出并关闭 Activity，
 * 否则回到原位置。
 */
public class SlidingLayout extends FrameLayout {

    private Scroller scroller;
    private Activity activity;
    private Drawable shadowDrawable; // 阴影
    private boolean isSliding = false; // 判断左右滑动

    // onTouchEvent 中记录的坐标
    private int lastX;
    private int lastY;
    private int downX;

    // onInterceptTouchEvent 中记录的坐标
    private int interceptDownX;
    private int interceptLastX;
    private int interceptLastY;

    /**
     * Shadow width before scaling by screen density in initView.
     */
    private static final int SHADOW_WIDTH = 5;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private int shadowWidth;

    /**
     * 初始化view
     *
     * @param context
     */
    private void initView(Context context) {
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.drawable.left_shadow);
        // The cast applies to density before the multiply, so a density of 2.75 gives 2 * 5 = 10
        // px.
        shadowWidth = (int) getResources().getDisplayMetrics().density * SHADOW_WIDTH;
    }

    /**
     * 将布局附加到activity上
     *
     * @param activity
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;

        ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
        View childOfContent = decorView.getChildAt(0);
        // The content is removed from the decor view before being added here because a view may
        // have only one parent, and addView throws IllegalStateException otherwise; this layout
        // then becomes the decor view's child, so scrolling it moves the whole content.
        decorView.removeView(childOfContent);
        this.addView(childOfContent);
        decorView.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean isIntercepted = false;

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = x;
                interceptLastX = x;
                interceptLastY = y;
                break;

            case MotionEvent.ACTION_MOVE:

                int offsetX = x - interceptLastX;
                int offsetY = y - interceptLastY;

                // Takes over only gestures whose down point lies in the leftmost tenth of the
                // width, below 108 px on a 1080 px layout, and whose latest step is more
                // horizontal than vertical; ACTION_DOWN itself is never intercepted, so children
                // still receive it.
                if (interceptDownX < getWidth() / 10) {
                    if (Math.abs(offsetX) > Math.abs(offsetY)) {
                        isIntercepted = true;
                    }
                }

                interceptLastX = x;
                interceptLastY = y;

                break;

            case MotionEvent.ACTION_UP:
                // Interception coordinates are reset at the end of each gesture.
                interceptDownX = interceptLastX = interceptLastY = 0;
                break;
        }

        return isIntercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        int rawX = (int) event.getRawX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:

                int offsetX = x - lastX;
                int offsetY = y - lastY;

                if (!isSliding) {

                    // Same edge test as onInterceptTouchEvent, using the down position this method
                    // recorded.
                    if (downX < getWidth() / 10) {
                        // 判定是否是从左边缘开始的水平滑动
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            isSliding = true;
                        }
                    }
                }

                if (isSliding) {

                    JLog.i(SlidingLayout.class.getSimpleName(), "getScrollX:" + this.getScrollX());

                    // rightMovedX is negative when the finger moves right, and scrollBy with a
                    // negative value shifts the content right, so scrollX stays at 0 or below.
                    int rightMovedX = lastX - (int) event.getX();

                    JLog.i(SlidingLayout.class.getSimpleName(), "rightMovedX:" + rightMovedX);

                    // 不允许向左滚出原位置
                    if (this.getScrollX() + rightMovedX >= 0) {
                        // Clamps at the original position: with scrollX -50 and a leftward step of
                        // 80, -50 + 80 = 30 >= 0, so the content snaps to 0 instead of scrolling
                        // past it.
                        scrollTo(0, 0);
                    } else {
                        this.scrollBy(rightMovedX, 0);
                    }

                }

                lastX = x;
                lastY = y;

                break;

            case MotionEvent.ACTION_UP:

                // 重置滑动状态
                isSliding = false;

                lastX = lastY = downX = 0;

                // -getScrollX() is how far the content has moved right; on a 1080 px layout the
                // threshold is 360, so a 300 px drag returns and a 400 px drag slides out.
                if (-getScrollX() < getWidth() / 3) {
                    resetPosition();
                } else {
                    scrollOutAndFinish();
                }

                break;

        }

        // Every event is reported as consumed, so this layout keeps receiving the rest of the
        // gesture.
        return true;
    }


    /**
     * 滚回原位置
     */
    private void resetPosition() {
        int startX = getScrollX();
        // dx = -scrollX brings scrollX back to 0.
        int dx = -getScrollX();
        scroller.startScroll(startX, 0, dx, 0);
        invalidate();
    }

    /**
     *
     * 滑动出去
     */
    private void scrollOutAndFinish() {
        int startX = getScrollX();
        // Ends at scrollX = -width: from -400 on a 1080 px layout, dx = -1080 + 400 = -680.
        int dx = -(getWidth()) - getScrollX();
        scroller.startScroll(startX, 0, dx, 0);
        invalidate();
    }

    @Override
    public void computeScroll() {

        JLog.i(SlidingLayout.class.getSimpleName(), "mScroller.getCurrX():" + scroller.getCurrX());

        // While the Scroller runs, each step scrolls and posts another redraw; after it stops, the
        // Activity is finished only if the content has moved at least a full width, which
        // resetPosition never reaches.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (-getScrollX() >= getWidth()) {

            activity.finish();
            BaseApplication.getInstance().activityStack.remove(activity);
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawShadow(canvas);
    }

    private void drawShadow(Canvas canvas) {
        shadowDrawable.setBounds(0, 0, shadowWidth, getHeight());
        canvas.save();
        // Drawing happens in content coordinates, so translating by -shadowWidth puts the strip
        // just left of the content's left edge: with scrollX -300 and a 10 px shadow it covers
        // screen x 290 to 300 and moves with the content; restore undoes the translation.
        canvas.translate(-shadowWidth, 0);
        shadowDrawable.draw(canvas);
        canvas.restore();
    }
}
