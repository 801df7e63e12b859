/*
 * Horizontal pager: children sit side by side, a drag scrolls the content with the finger inside
 * the span of the children, and on release a Scroller animates to the nearest page boundary.
 * onInterceptTouchEvent records the down position and takes over the gesture once horizontal
 * travel passes the touch slop. onTouchEvent then moves the content, and computeScroll steps the
 * settle animation frame by frame. downX, lastX and moveX are shared by the two touch methods, and
 * leftEdge and rightEdge come from the last layout pass in which changed was true.
 */
package com.evsavo.app.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.jiongbull.jlog.JLog;

/**
 * 横向分页滚动布局：子视图横向依次排列，手指松开后滚动到最近的一页。
 */
public class ScrollerLayout extends ViewGroup {

    // 判定为滑动的最小距离
    private int touchSlop;
    // 手指按下时的X坐标
    private float downX;
    // 手指移动时的X坐标
    private float moveX;
    // 上次触发ACTION_MOVE事件时的x坐标
    private float lastX;
    // 右边缘的x坐标
    private int rightEdge;
    // 左边缘的x坐标
    private int leftEdge;
    // 滚动辅助
    private Scroller scroller;

    public ScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // The touch slop is the platform's scaled distance a finger must travel before a drag
        // counts.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this layout's own size from the specs; each child is then measured
        // against the same parent specs, so a child can be as wide as the layout itself.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 测量子视图的大小
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {//布局是否发生变化
            int childCount = getChildCount();
            //定义接收子视图的变量
            View childView;
            // Each child is placed at its own measured width times its index, from the top: with
            // children 1080 px wide, child 2 spans 2160 to 3240.
            for (int i = 0; i < childCount; i++) {
                childView = getChildAt(i);
                // 设置子View的摆放位置，分别为：距左边边界的距离、距顶边边界的距离、距右边边界的距离、距底边边界的距离
                childView.layout(childView.getMeasuredWidth() * i, 0,childView.getMeasuredWidth() * (i + 1), childView.getMeasuredHeight());
            }
            // 初始化左右两个边界值
            leftEdge = getChildAt(0).getLeft();//得到左边边界值
            // With three 1080 px children rightEdge is 3240, so scrolling can reach 3240 - 1080 =
            // 2160.
            rightEdge = getChildAt(childCount-1).getRight();//得到右边边界值
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

        //在拦截的方法
        @Override
        public boolean onInterceptTouchEvent (MotionEvent ev){
            switch (ev.getAction()) {
                // 手指按下时
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so the values stay comparable while the
                    // content itself scrolls.
                    downX = ev.getRawX();
                    lastX = downX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = ev.getRawX();
                    float diff = Math.abs(moveX - downX);
                    // lastX follows every move even before interception, so the first drag step in
                    // onTouchEvent starts from the latest position instead of jumping by the slop
                    // distance.
                    lastX = moveX;
                    // 当手指拖动值大于touchSlop时，拦截事件交给本布局滚动：
                    if (diff > touchSlop) {
                        // Returning true takes over the gesture: the child receives ACTION_CANCEL
                        // and later events go to onTouchEvent.
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
            // onInterceptTouchEvent是在onTouchEvent前先运行，然后继续的
            //进入下一步流程，执行onTouchEvent方法
        }

        @Override
        public boolean onTouchEvent (MotionEvent event){
            boolean flag = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // 获得手指当前的X坐标
                    moveX = event.getRawX();
                    // 手指拖动时，不断改变本布局的偏移量，从而让其看起来像是随着手指移动似的
                    int deltaIntX = (int) (lastX - moveX);//计算本次移动距离
                    // 检测偏移量是否越界
                    if (getScrollX() + deltaIntX < leftEdge) {//超出左边界
                        // The content pins to leftEdge and lastX is not updated, so the next step
                        // is measured from the same lastX again.
                        scrollTo(leftEdge, 0);//设置偏移量大小
                        return flag;
                    } else if (getScrollX() + deltaIntX + getWidth() > rightEdge) {//超出右边界
                        // Pins the view's right side to rightEdge; width 1080 and rightEdge 3240
                        // give scrollX 2160.
                        scrollTo(rightEdge - getWidth(), 0);//设置偏移量大小
                        return flag;
                    }
                    scrollBy(deltaIntX, 0);//偏移量滚动
                    lastX = moveX;
                    break;
                case MotionEvent.ACTION_UP:
                    //当前第几页
                    // 根据当前的ScrollX加上宽度一半，再除以本身宽度，计算应滚动到哪一页。
                    int targetIndex = (getScrollX() + getWidth() / 2) / getWidth();
                    JLog.i("ScrollerLayout", "getScrollX():" + getScrollX());
                    JLog.i("ScrollerLayout", "targetIndex:" + targetIndex);
                    // The page is scrollX plus half a width, divided by the width: with width 1080
                    // and scrollX 1700, (1700 + 540) / 1080 = 2, so dx = 2160 - 1700 = 460; at
                    // scrollX 1500 the page is 1 and dx = -420.
                    int dx = targetIndex * getWidth() - getScrollX();
                    // 第二步，调用startScroll()方法来初始化滚动数据并刷新动画
                    scroller.startScroll(getScrollX(), 0, dx, 0);
                    // invalidate schedules a redraw, which calls computeScroll and starts stepping
                    // the animation.
                    invalidate();
                    break;
                default:
                    break;
            }
            // Steps that stay inside the edges, and ACTION_UP, return whatever View.onTouchEvent
            // returns for this event rather than the earlier true.
            flag = super.onTouchEvent(event);
            return flag;
        }

        @Override
        public void computeScroll () {
            // 第一步，判断Scroller判断滚动是否结束
            if (scroller.computeScrollOffset()) {
                //这个方法是在invalidate()方法下
                // 第三步，让滚动视图滚动到当前的滚动的坐标
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                // Each frame requests another redraw so computeScroll runs again until
                // computeScrollOffset reports that the scroll has finished.
                invalidate();
            }
        }

}
